package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

/**
 * Keeps separate insert and update adapters; DownloadHandler runs two distinct clearing blocks on
 * its database.
 */
public final class GrowthFocusAreaDao {

    public final RoomDatabase database;
    public final StatementAdapter insertAdapter;
    public final StatementAdapter updateAdapter;

    public GrowthFocusAreaDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new StatementAdapter(1);
        updateAdapter = new StatementAdapter(2);
    }
}
