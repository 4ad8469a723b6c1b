package co.zenrivel.zenrivel.repositories.persistence;

import activities.ActivityConverter;
import androidx.room.RoomDatabase;
import app.entity.SessionOptionEntity;
import java.util.List;
import kotlin.Unit;

/**
 * Accessed as AppDatabase.activityDatabaseWrapper(); DownloadHandler clears it through
 * SocialLoginViewModelState, not ClearTableBlock.
 */
public final class ActivityDatabaseWrapper {

    public final ActivityConverter helper = new ActivityConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ActivityDatabaseWrapper(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 9);
    }

    /** Stores the session options, replacing rows with the same id. */
    public final void addRecord(List<SessionOptionEntity> entities) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            insertAdapter.insert(connection, entities);
            return Unit.INSTANCE;
        });
    }

    /** Deletes every stored session option. */
    public final void clear() {
        androidx.room.util.DBUtil.performBlocking(database, false, true, new SocialLoginViewModelState(0));
    }
}
