package androidx.room

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The open helper this database builds for [config]. */
fun RoomDatabase.g(config: DatabaseConfiguration): SupportSQLiteOpenHelper = RoomOpenHelpers.create(this, config)
