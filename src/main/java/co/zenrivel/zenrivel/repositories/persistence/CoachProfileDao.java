/*
 * Holds the database and an upsert adapter built with index 4, with no queries; DownloadHandler
 * runs a clearing block on its database.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

public final class CoachProfileDao {

    public final io.ktor.client.engine.i_2 helper = new io.ktor.client.engine.i_2();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public CoachProfileDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 4);
    }
}
