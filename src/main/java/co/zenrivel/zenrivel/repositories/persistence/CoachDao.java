/*
 * Holds the database, a converter and an upsert adapter built with index 3; DownloadHandler runs a
 * clearing block on its database.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import mapping.CoachConverter;

public final class CoachDao {

    public final CoachConverter helper = new CoachConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public CoachDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 3);
    }
}
