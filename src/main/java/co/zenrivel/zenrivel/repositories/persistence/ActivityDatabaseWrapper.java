package co.zenrivel.zenrivel.repositories.persistence;

import activities.ActivityConverter;
import androidx.room.RoomDatabase;

/**
 * Accessed as AppDatabase.activityDatabaseWrapper(); DownloadHandler clears it through
 * PersistenceClearBlock, not ClearTableBlock.
 */
public final class ActivityDatabaseWrapper {

    public final ActivityConverter helper = new ActivityConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ActivityDatabaseWrapper(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 9);
    }
}
