/*
 * When this session listener is cancelled, it empties every table of both the app database and the
 * persistent database. Each clear runs as its own task on the RxJava io scheduler, so the calling
 * thread never blocks on the deletes.
 */
package app.session

import co.zenrivel.zenrivel.network.authentication.AbstractSessionListener
import co.zenrivel.zenrivel.repositories.persistence.AppDatabase
import co.zenrivel.zenrivel.repositories.persistence.AppPersistentDatabase
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import io.reactivex.rxjava3.schedulers.Schedulers

// Wipes both local databases on the io scheduler
class SessionDatabaseTask : AbstractSessionListener() {
    /**
     * Both database references are read from RoomDbMigrator once, when the task is constructed,
     * not on each cancellation.
     */
    val database: AppDatabase = RoomDbMigrator.appDatabase
    val persistentDatabase: AppPersistentDatabase = RoomDbMigrator.persistentDatabase

    override fun onCancelled() {
        val clearDatabase = Runnable { database.clearAllTables() }
        val io = Schedulers.io()
        val databaseWorker = io.createWorker()
        // The two clears are scheduled independently and may run at the same time. onCancelled
        // returns before either one finishes, and neither clear waits for the other.
        io.scheduleDirect {
            clearDatabase.run()
            databaseWorker.dispose()
        }

        val clearPersistentDatabase = Runnable { persistentDatabase.clearAllTables() }
        val persistentWorker = io.createWorker()
        io.scheduleDirect {
            clearPersistentDatabase.run()
            persistentWorker.dispose()
        }
    }
}
