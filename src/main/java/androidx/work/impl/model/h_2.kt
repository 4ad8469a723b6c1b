package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Marks all unfinished work of [database] as not yet scheduled. */
class h_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
}
