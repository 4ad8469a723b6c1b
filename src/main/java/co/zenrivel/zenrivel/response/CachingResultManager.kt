/*
 * Caches the latest Result in a state flow. Each collection of data launches the refresher if a
 * value is cached, or else starts the initial load, and then emits the first non-null cached
 * value. Launched jobs are kept in a set so that destroy can cancel any that are still running.
 */
package co.zenrivel.zenrivel.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CachingResultManager<T>(
    internal val dataSource: suspend () -> Flow<Result<T>>,
    private val refresher: suspend () -> Unit,
    internal val applicationScope: CoroutineScope
) : ResultManager<T> {

    /**
     * Null means nothing has loaded yet, which makes data start the initial load.
     */
    internal val state: MutableStateFlow<Result<T>?> = MutableStateFlow(null)
    private val jobs = mutableSetOf<Job>()

    override val data: Flow<Result<T>> get() = _data
    private val _data: Flow<Result<T>> by lazy {
        flow {
            // Refresh when a result is cached, otherwise start the first load.
            val job = if (state.value != null) {
                applicationScope.launch {
                    refresher.invoke()
                }
            } else {
                initialLoad()
            }.also { jobs += it }

            // When a value is already cached, this returns it at once, before the launched
            // refresher finishes; only a first load waits here.
            val result = state.filterNotNull().first()
            jobs -= job

            emit(result)
        }
    }

    override suspend fun forceRefresh() {
        val job = applicationScope.launch {
            if (state.value == null) {
                data.first()
            } else {
                refresher.invoke()
            }
        }
        synchronized(jobs) { jobs += job }
        job.invokeOnCompletion { synchronized(jobs) { jobs -= job } }
    }

    override fun destroy() {
        synchronized(jobs) { jobs.toList() }.forEach { it.cancel() }
    }
}
