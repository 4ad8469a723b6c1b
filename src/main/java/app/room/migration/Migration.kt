/*
 * Base class for a schema migration from startVersion to endVersion. migrate(SQLiteConnection)
 * passes a SupportSQLiteConnection's database on to migrate(SupportSQLiteDatabase). Other
 * connections throw NotImplementedError, as does the database overload, so subclasses must
 * override one of the two.
 */
package app.room.migration

import androidx.room.driver.SupportSQLiteConnection
import sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration constructor(
    @JvmField
    val startVersion: Int,
    @JvmField
    val endVersion: Int
) {
    open fun migrate(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            migrate(connection.db)
            return
        }
        throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
    }

    open fun migrate(db: SupportSQLiteDatabase) {
        throw NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }
}
