/*
 * Holds the database, a converter and an upsert adapter built with index 10; DownloadHandler runs
 * a clearing block on its database.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import assignments.AssignmentConverter;

public final class TrackAssignmentDao {

    public final AssignmentConverter helper = new AssignmentConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public TrackAssignmentDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 10);
    }
}
