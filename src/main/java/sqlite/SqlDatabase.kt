package sqlite

/** The database a migration runs its statements on. */
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
