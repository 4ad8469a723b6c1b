package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** Observed queries the DAOs hand out. */
object q_2 {
    /** A flow that runs block now and again whenever one of tableNames changes. */
    @JvmStatic
    fun <R> a(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> R
    ): Flow<R> = createFlow(db, inTransaction, tableNames, block)
}
