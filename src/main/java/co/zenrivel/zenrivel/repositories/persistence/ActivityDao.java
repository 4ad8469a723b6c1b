/*
 * Caches activities in Room's activityentity table keyed by url, with each Activity stored as
 * JSON. Writes go through the shared upsert adapter in a blocking write transaction on the
 * caller's thread. getActivityByUrl returns an RxJava Flowable that Room reruns whenever the table
 * changes, and delete reuses deleteByUrl.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.SQLiteStatement;
import app.entity.ActivityEntity;
import assignments.AssignmentConverter;
import co.zenrivel.zenrivel.models.Activity;
import co.zenrivel.zenrivel.network.GsonProvider;
import io.reactivex.rxjava3.core.Flowable;
import java.util.List;
import kotlin.Unit;

public final class ActivityDao {

    public final AssignmentConverter helper = new AssignmentConverter();
    public final RoomDatabase database;
    /**
     * Shared by both insert methods; index 0 selects this DAO's case, distinct from the indexes
     * the other DAOs pass to the same adapter class.
     */
    public final EntityUpsertAdapter insertAdapter;

    public ActivityDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 0);
    }

    /** Stores one activity, replacing the row with the same url. */
    public final void insertActivity(ActivityEntity entity) {
        // Read-only false and transaction true make this block the calling thread until the upsert
        // commits.
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            insertAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        });
    }

    /** Stores the activities, replacing rows with the same url. */
    public final void insertActivities(List<ActivityEntity> entities) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            // The whole list is written in one transaction, so an empty list writes nothing and a
            // failing row leaves none of the list stored.
            insertAdapter.insert(connection, entities);
            return Unit.INSTANCE;
        });
    }

    /** Emits the stored activity for the url again whenever the table changes. */
    public final Flowable<ActivityEntity> getActivityByUrl(String url) {
        String[] tables = {"activityentity"};
        return RxRoom.createFlowable(database, false, tables, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM activityentity WHERE url=?");
            try {
                statement.bindText(1, url);
                // No row for the url yields null instead of an entity.
                if (!statement.step()) {
                    return null;
                }
                // The activity column holds JSON that Gson turns back into an Activity; the
                // integer flags map any nonzero value to true, so 1 reads as true and 0 as false.
                String json = statement.getText(androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activity"));
                return new ActivityEntity(
                        statement.getText(androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url")),
                        statement.getLong(androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isCompleted")) != 0,
                        statement.getLong(androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorited")) != 0,
                        GsonProvider.INSTANCE.gson().fromJson(json, Activity.class));
            } finally {
                // Closing in finally releases the statement even when a column is missing or the
                // JSON fails to parse.
                statement.close();
            }
        });
    }

    /** Deletes the stored row of the activity. */
    public final void delete(Activity activity) {
        // Only the self url is used, so a row stored under another url is left in place.
        deleteByUrl(activity.getSelfUrl());
    }

    /** Deletes the stored row with the url. */
    public final void deleteByUrl(String url) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM activityentity WHERE url=?");
            try {
                statement.bindText(1, url);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
