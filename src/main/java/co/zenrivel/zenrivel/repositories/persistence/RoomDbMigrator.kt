/*
 * Holds the app's lazily built Room databases and the upgrade step for the persistent database,
 * plus the pending-upload report that PendingArtifactCleaner calls during migrations.
 * upgradeRoomDatabase forces the persistent database open so Room runs its migrations, and if that
 * fails it deletes and recreates the database file. The volatile migrated flag and the
 * synchronized method let later calls skip work that has already finished.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import co.zenrivel.zenrivel.AppServiceFactory
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import logging.ErrorReporter

object RoomDbMigrator {

    @JvmField
    @Volatile
    var migrated = false

    @JvmField
    val appDatabaseLazy: Lazy<Any?> = lazy(AppServiceFactory(29))

    /**
     * Built by ServiceFactory index 0, which names the file persistent-database, the same name
     * upgradeRoomDatabase deletes when opening fails.
     */
    @JvmField
    val persistentDatabaseLazy: Lazy<Any?> = lazy(ServiceFactory(0))

    @JvmStatic
    val appDatabase: AppDatabase get() = appDatabaseLazy.value as AppDatabase

    @JvmStatic
    val persistentDatabase: AppPersistentDatabase get() = persistentDatabaseLazy.value as AppPersistentDatabase

    @JvmStatic
    fun logPendingUploads(db : SupportSQLiteDatabase, errorLog : ErrorReporter, vararg tables : String) {
        try {
            // Sums one COUNT per table, so with no tables the sum is 0 and nothing is logged. Any
            // query failure, such as a table without that column, is caught below and reported
            // instead of breaking the migration.
            val pendingCount = tables.indices.sumOf {
                val sql = "SELECT COUNT(id) FROM ${tables[it]} WHERE uploadingState_conversationId IS NOT NULL"
                db.query(sql).use { cursor ->
                    cursor.moveToNext()
                    cursor.getInt(0)
                }
            }
            if ( pendingCount > 0) errorLog.logMessage(
                "DbUpgradeDeletedPendingAcUpload", "Deleted $pendingCount pending artifact uploads. If we see this " +
                    "happening frequently then we need to reevaluate our DB upload strategy.",
                false
            )
        } catch (e: Exception) {
            errorLog.logException("CheckingDbUpgradePendingArtifactsFailure", e, false)
        }
    }

    @Synchronized
    fun upgradeRoomDatabase() {
        if (!migrated) {
            persistentDatabase.apply {
                try {
                    // opening the writable database runs any pending migrations
                    openHelper.writableDatabase
                } catch (e: Exception) {
                    ErrorLogger().logException("RoomDbUpgradeFailed", e, false)
                    openHelper.close()
                    // delete the broken database and create it again from scratch
                    if (SQLiteDatabase.deleteDatabase(AppGlobals.context().getDatabasePath("persistent-database"))) {
                        openHelper.writableDatabase
                    }
                }
            }
            migrated = true
        }
    }
}
