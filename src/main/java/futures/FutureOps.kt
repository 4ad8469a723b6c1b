package futures

import androidx.concurrent.futures.k_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureOps {
    /** Completes with the list of all results once every future in [futures] is done. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun combine(futures: List<Any?>): ListenableFuture<List<Any?>> =
        Futures.allAsList(futures.map { it as ListenableFuture<Any?> })

    /** Completes with [function] applied to [future]'s result, run on [executor]. */
    @JvmStatic
    fun transform(future: ListenableFuture<out Any?>, function: (Any?) -> Any?, executor: Executor): ListenableFuture<Any?> =
        Futures.transform(future, { function(it) }, executor)

    /** [future] as the app's future type. */
    @JvmStatic
    fun wrap(future: ListenableFuture<*>): k_2 = k_2().also { it.b(future) }
}
