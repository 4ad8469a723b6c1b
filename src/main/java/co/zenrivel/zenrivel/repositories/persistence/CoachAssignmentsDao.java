/*
 * Writes coach assignment rows; each public method hands its input to a DaoCallbackTask case and
 * runs it as a blocking write transaction on the calling thread.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask;
import app.entity.CoachAssignmentList;
import mapping.ModelConverter;

public final class CoachAssignmentsDao {

    public final ModelConverter helper = new ModelConverter(4);
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public CoachAssignmentsDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 2);
    }

    public final void upsertCoachAssignment(CoachAssignmentList coachAssignmentEntity) {
        // Task index 14 receives this DAO and the entity to upsert.
        DaoCallbackTask block = new DaoCallbackTask(14, this, coachAssignmentEntity);
        androidx.room.util.DBUtil.performBlocking(database, false, true, block);
    }

    public final void updateUnreadMessageCount(int coachId, int unreadMessageCount) {
        // The Pair carries the coach id first and the new unread count second for task index 13.
        DaoCallbackTask block = new DaoCallbackTask(13, this, new kotlin.Pair<>(coachId, unreadMessageCount));
        androidx.room.util.DBUtil.performBlocking(database, false, true, block);
    }
}
