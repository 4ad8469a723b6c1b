package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import assignments.AssignmentConverter;

/**
 * Uses the same converter type as TrackAssignmentDao, but each DAO creates its own instance.
 */
public final class ActivityDao {

    public final AssignmentConverter helper = new AssignmentConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ActivityDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 0);
    }
}
