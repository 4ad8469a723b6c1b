package app.room.migration

import androidx.room.driver.SupportSQLiteConnection
import sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

interface MigrationCallback {
    /**
     * Connections that are not a SupportSQLiteConnection are ignored, so by default nothing
     * happens.
     */
    fun migrateConnection(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            migrateDatabase(connection.db)
        }
    }

    fun migrateDatabase(db: SupportSQLiteDatabase) {
        // Does nothing by default.
    }

    /** Runs after the migration's own statements; does nothing by default. */
    fun onPostMigrate(db: SupportSQLiteDatabase) {
    }
}
