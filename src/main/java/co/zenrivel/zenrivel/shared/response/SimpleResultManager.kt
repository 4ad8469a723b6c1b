/*
 * Caches the loader's outcome as a Result in a state flow. getData loads on subscription only when
 * no success is cached, while load always reruns the loader.
 */
package co.zenrivel.zenrivel.shared.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SimpleResultManager(
    private val applicationScope: CoroutineScope,
    private val loader: suspend () -> Any?
) : ResponseHandler {
    /**
     * Null until the first load finishes; getData filters that state out.
     */
    private val dataState2 = MutableStateFlow<Result<Any?>?>(null)
    private val mutex = Mutex()

    private suspend fun reloadData(forceRefresh: Boolean) {
        // A caller waiting on the mutex rechecks the cached value, so it skips the loader if the
        // earlier call succeeded.
        mutex.withLock {
            // A cached success returns early, while null or a cached failure falls through to a
            // reload.
            if (!forceRefresh && dataState2.value?.isFailure == false)
                return
            try {
                dataState2.emit(Result.success(loader.invoke()))
            } catch (e: Throwable) {
                // Errors are stored as a failure value that subscribers receive instead of a
                // thrown exception.
                dataState2.emit(Result.failure(e))
            }
        }
    }

    override suspend fun load() {
        applicationScope.async { reloadData(true) }.await()
    }

    override fun destroy() {
    }

    override fun getData(): Flow<Result<Any?>> {
        return dataState2
            .onSubscription {
                applicationScope
                    .async { reloadData(false) }
                    .await()
            }
            .filterNotNull()
    }
}
