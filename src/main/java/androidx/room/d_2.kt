package androidx.room

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The app's name for a database configuration. */
typealias d_2 = DatabaseConfiguration

/** The open helper this database builds for [config]. */
fun RoomDatabase.g(config: DatabaseConfiguration): SupportSQLiteOpenHelper = RoomOpenHelpers.create(this, config)
