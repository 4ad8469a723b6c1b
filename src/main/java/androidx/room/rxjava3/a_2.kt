/*
 * Turns a Room query that watches tables into an RxJava Flowable. createFlow runs block again when
 * any of the named tables change, and null results are dropped. The stream is observed on
 * Dispatchers.IO, and under backpressure only the latest value is kept.
 */
package androidx.room.rxjava3

import androidx.room.D_2
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.asObservable

/** Helper class for creating RxJava observables from Room observable queries. */
abstract class a_2 {
    companion object {
        @JvmStatic
        fun a(
            db: D_2,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (Any?) -> Any?
        ): Flowable<Any> {
            val flow = androidx.room.coroutines.createFlow(db, inTransaction, tableNames, block).filterNotNull()
            return flow.asObservable(Dispatchers.IO).toFlowable(BackpressureStrategy.LATEST)
        }
    }
}
