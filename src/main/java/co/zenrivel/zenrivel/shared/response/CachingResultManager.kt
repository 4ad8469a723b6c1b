package co.zenrivel.zenrivel.shared.response

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CachingResultManager<T : Any>(private val remoteLoader: suspend () -> Flow<Result<T>>,
                                    private val localLoader: suspend () -> Unit,
                                    private val dataState: MutableStateFlow<Result<T>?>) {
    /**
     * Skips the null starting state, so collectors receive nothing until a load has produced a
     * result.
     */
    val data: Flow<Result<T>> = dataState.filterNotNull()

    suspend fun initialLoad() {
        coroutineScope {
            // Suspends until the remote flow completes, and each emission replaces the cached
            // result.
            remoteLoader().collect {
                dataState.value = it
            }
        }
    }

    suspend fun forceRefresh() {
        coroutineScope<Unit> {
            if (dataState.value == null) {
                // Nothing cached yet, wait for the first value
                data.first()
            } else {
                localLoader()
            }
        }
    }
}
