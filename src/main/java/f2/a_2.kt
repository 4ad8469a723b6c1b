package f2

/** The app's name for an open SQLite database. */
typealias a_2 = androidx.sqlite.db.SupportSQLiteDatabase
