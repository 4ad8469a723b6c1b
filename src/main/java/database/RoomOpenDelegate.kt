package database

/** Room's open delegate and connection types, under the names the database code uses. */
typealias OpenDelegate = androidx.room.RoomOpenDelegate
typealias DatabaseConnection = androidx.sqlite.SQLiteConnection
typealias DatabaseStatement = androidx.sqlite.SQLiteStatement
