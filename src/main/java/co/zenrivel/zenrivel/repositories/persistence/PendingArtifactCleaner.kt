/*
 * Runs after a Room auto-migration to empty the artifact tables, first reporting how many rows
 * were still waiting on an upload so that lost uploads show up in the error log.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import co.zenrivel.zenrivel.utils.ErrorLogger
import logging.ErrorReporter

/**
 * Index 0 clears only IxveTorArtifactEntity; every other index clears it and
 * TimelineArtifactEntity.
 */
class PendingArtifactCleaner(@JvmField val index: Int) : AutoMigrationSpec {
    @JvmField
    val errorLog: ErrorReporter = ErrorLogger()
    override fun onPostMigrate(db : SupportSQLiteDatabase) {
        when(index) {
            0 -> {
            // The count must run before the DELETE statements, since afterwards it would always
            // find zero rows.
            RoomDbMigrator.logPendingUploads(db, errorLog, "IxveTorArtifactEntity")
            db.execSQL("DELETE FROM IxveTorArtifactEntity")
        }
        else ->  {
            RoomDbMigrator.logPendingUploads(db, errorLog, "TimelineArtifactEntity", "IxveTorArtifactEntity")
            db.execSQL("DELETE FROM TimelineArtifactEntity")
            db.execSQL("DELETE FROM IxveTorArtifactEntity")
        }
        }
    }
}
