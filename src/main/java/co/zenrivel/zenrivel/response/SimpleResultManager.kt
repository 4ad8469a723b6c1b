package co.zenrivel.zenrivel.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import coroutines.AppCoroutines

/**
 * Holds the latest Result<T> of [loader] and loads it when data is collected and no successful
 * value is present yet.
 * @param applicationScope the coroutine scope that the loader should be called in
 * @param loader an async call that produces the data
 */
class SimpleResultManager<T>(
    private val applicationScope: CoroutineScope = AppCoroutines.startCoroutine(),
    private val loader: suspend () -> T
) : ResultManager<T> {

    private val state = MutableStateFlow<Result<T>?>(null)
    /**
     * Serializes loads so concurrent subscribers find the value the first one stored instead of
     * calling the loader again.
     */
    private val mutex = Mutex()

    override fun destroy() {
        // Nothing to cleanup.
    }

    override suspend fun refresh() {
        // Runs in the application scope, so a load already started finishes and is stored even if
        // the caller is cancelled.
        applicationScope.async {
            reloadData(forceRefresh = true)
        }.await()
    }

    private suspend fun reloadData(forceRefresh: Boolean) {
        mutex.withLock {
            // Reload only when there is no successful value yet, unless forced.
            if (state.value == null || state.value?.isFailure == true || forceRefresh) {
                try {
                    state.emit(Result.success(loader()))
                } catch (e: Throwable) {
                    state.emit(Result.failure(e))
                }
            }
        }
    }

    override fun getData(): Flow<Result<T>> {
        // Make sure we call back with a success or an error value first.
        return state.onSubscription {
            // Waits for the load before values flow; the initial null is dropped below, so
            // collectors only ever see a stored Result.
            applicationScope.async {
                reloadData(forceRefresh = false)
            }.await()
        }.filterNotNull()
    }

}
