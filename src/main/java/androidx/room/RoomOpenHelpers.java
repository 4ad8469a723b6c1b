package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Reaches the database's own open-helper factory, which only its package may call. */
public final class RoomOpenHelpers {
    private RoomOpenHelpers() {
    }

    public static SupportSQLiteOpenHelper create(RoomDatabase database, DatabaseConfiguration configuration) {
        return database.createOpenHelper(configuration);
    }
}
