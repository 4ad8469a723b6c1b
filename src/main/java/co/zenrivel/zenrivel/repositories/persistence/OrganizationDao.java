/*
 * Holds the database, a converter and an upsert adapter built with index 7; DownloadHandler runs a
 * clearing block on its database.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import organizations.OrganizationConverter;

public final class OrganizationDao {

    public final OrganizationConverter helper = new OrganizationConverter(5);
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public OrganizationDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 7);
    }
}
