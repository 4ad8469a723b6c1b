package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import co.zenrivel.zenrivel.manage.plans.plan.TransactionBlock;
import entities.CoachAssignmentEntity;
import mapping.ModelConverter;

public final class CoachAssignmentsDao {

    public final ModelConverter helper = new ModelConverter(4);
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public CoachAssignmentsDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(this, 2);
    }

    /**
     * Same pattern as ChatMessageDao.upsertChatMessage, but with block index 14; the block
     * receives this DAO and the entity and does the write.
     */
    public final void upsertCoachAssignment(CoachAssignmentEntity coachAssignmentEntity) {
        TransactionBlock block = new TransactionBlock(14, this, coachAssignmentEntity);
        androidx.room.util.a_2.m(database, false, true, block);
    }
}
