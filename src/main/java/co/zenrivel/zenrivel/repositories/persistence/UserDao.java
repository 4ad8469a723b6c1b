/*
 * Holds the database, a converter and an upsert adapter built with index 11; DownloadHandler
 * clears through its database first.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import mapping.ModelConverter;

public final class UserDao {

    public final ModelConverter helper = new ModelConverter(5);
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public UserDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 11);
    }
}
