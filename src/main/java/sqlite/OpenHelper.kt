package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Opens a database. */
typealias OpenHelper = SupportSQLiteOpenHelper
