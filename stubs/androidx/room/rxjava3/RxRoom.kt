// Stand-in for androidx.room:room-rxjava3 (not served by any registry here): RxJava streams over
// the served Room runtime's observable queries.
package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.asFlowable

object RxRoom {
    /**
     * Runs the query now and again after each change to the tables; a null result is skipped, as
     * RxJava carries no nulls.
     */
    @JvmStatic
    fun <T : Any> createFlowable(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> T?,
    ): Flowable<T> = createFlow(db, inTransaction, tableNames, block).filterNotNull().asFlowable(db.getQueryContext().minusKey(Job))
}
