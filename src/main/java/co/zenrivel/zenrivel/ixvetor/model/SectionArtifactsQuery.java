/*
 * Deferred database task over the TimelineArtifactEntity table for the section held by a
 * TimelineArtifactPageable, with the path chosen by kind when invoke runs. Kind 0 builds a
 * TimelineArtifactSelectQuery from the page size, the section's read and sortAsc flags and the
 * DAO, and returns the result of androidx.room.rxjava3.a_2.a for the database, that table and the
 * query. Any other kind runs a TimelineArtifactDeleteQuery for the page size and read flag and
 * returns Unit.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository;
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDao;
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDaoImpl;
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDeleteQuery;
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactSelectQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SectionArtifactsQuery implements Function0 {
    public final int kind;
    public final TimelineArtifactPageable section;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TimelineArtifactPageable pageable = this.section;
                // The DAO and section come from the pageable's getters on each invoke, so whatever
                // those getters return at call time is used.
                TimelineArtifactDao dao = pageable.getTimelineArtifactDao();
                IxveTorRepository.Section artifactSection = pageable.getSection();
                boolean read = artifactSection.getRead();
                boolean sortAsc = artifactSection.getSortAsc();
                // The DAO must be a TimelineArtifactDaoImpl, since its database field is needed;
                // otherwise this cast throws ClassCastException.
                TimelineArtifactDaoImpl daoImpl = (TimelineArtifactDaoImpl) dao;
                String[] tables = {"TimelineArtifactEntity"};
                // The first query argument is the pageable's page size, not an id.
                TimelineArtifactSelectQuery query = new TimelineArtifactSelectQuery(pageable.getPageSize(), read, sortAsc, daoImpl);
                return androidx.room.rxjava3.a_2.a(daoImpl.database, false, tables, (kotlin.jvm.functions.Function1) query);
            }
            default: {
                TimelineArtifactPageable pageable = this.section;
                TimelineArtifactDao dao = pageable.getTimelineArtifactDao();
                boolean read = pageable.getSection().getRead();
                TimelineArtifactDaoImpl daoImpl = (TimelineArtifactDaoImpl) dao;
                TimelineArtifactDeleteQuery query = new TimelineArtifactDeleteQuery(pageable.getPageSize(), read);
                // DBUtil.performBlocking runs on the calling thread with readOnly false and
                // inTransaction true, so invoke returns only after the statement completes.
                androidx.room.util.DBUtil.performBlocking(daoImpl.database, false, true, query);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 selects the select path; any other value, such as 1, selects the delete path.
     */
    public SectionArtifactsQuery(TimelineArtifactPageable sectionArtifactsPageable, int kind) {
        this.kind = kind;
        section = sectionArtifactsPageable;
    }
}
