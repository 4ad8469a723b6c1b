package sqlite

/** Room's connection and statement types, under the names the DAOs and migrations use. */
typealias DatabaseConnection = androidx.sqlite.SQLiteConnection
typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
typealias DatabaseStatement = androidx.sqlite.SQLiteStatement
typealias SQLiteStatement = androidx.sqlite.SQLiteStatement
