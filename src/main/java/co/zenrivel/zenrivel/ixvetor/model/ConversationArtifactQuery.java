/*
 * Deferred database task over one conversation's rows in the IxveTorArtifactEntity table, with the
 * path chosen by kind when invoke runs. Kind 0 builds an ArtifactListQuery from the conversation
 * id and the section's read and sortAsc flags and returns the result of
 * androidx.room.rxjava3.a_2.a for the DAO's database, that table and the query. Any other kind
 * runs a DeleteReadArtifactsQuery for the id and read flag and returns Unit. Nothing touches the
 * database until invoke is called.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository;
import co.zenrivel.zenrivel.models.IxveTorConversation;
import co.zenrivel.zenrivel.repositories.persistence.ArtifactDao;
import co.zenrivel.zenrivel.repositories.persistence.ArtifactDaoImpl;
import co.zenrivel.zenrivel.repositories.persistence.ArtifactListQuery;
import co.zenrivel.zenrivel.repositories.persistence.DeleteReadArtifactsQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConversationArtifactQuery implements Function0 {
    public final int kind;
    public final ArtifactDao repository;
    public final IxveTorConversation conversation;
    public final IxveTorRepository.Section section;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                long id = conversation.getId();
                IxveTorRepository.Section section = this.section;
                // Both flags are read from the section on each invoke, so the values current at
                // call time are used.
                boolean read = section.getRead();
                boolean sortAsc = section.getSortAsc();
                // The DAO must be an ArtifactDaoImpl, since its database field is needed; any
                // other ArtifactDao makes this cast throw ClassCastException.
                ArtifactDaoImpl dao = (ArtifactDaoImpl) this.repository;
                // The table list passed with the query names only the artifact entity table.
                String[] tables = {"IxveTorArtifactEntity"};
                ArtifactListQuery query = new ArtifactListQuery(id, read, sortAsc, dao);
                return androidx.room.rxjava3.a_2.a(dao.database, false, tables, (kotlin.jvm.functions.Function1) query);
            }
            default: {
                long id = conversation.getId();
                boolean read = this.section.getRead();
                ArtifactDaoImpl dao = (ArtifactDaoImpl) this.repository;
                DeleteReadArtifactsQuery query = new DeleteReadArtifactsQuery(id, read);
                // DBUtil.performBlocking runs the query on the calling thread with readOnly false
                // and inTransaction true, so invoke returns only after the statement has finished.
                androidx.room.util.DBUtil.performBlocking(dao.database, false, true, query);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 selects the list path; any other value, such as 1, selects the delete path.
     */
    public ConversationArtifactQuery(ArtifactDao artifactDao, IxveTorConversation ixveTorConversation, IxveTorRepository.Section section, int kind) {
        this.kind = kind;
        repository = artifactDao;
        conversation = ixveTorConversation;
        this.section = section;
    }
}
