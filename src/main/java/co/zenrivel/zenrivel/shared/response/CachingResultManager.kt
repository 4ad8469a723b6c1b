package co.zenrivel.zenrivel.shared.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CachingResultManager<T : Any>(
    private val remoteLoader: suspend () -> Flow<Result<T>>,
    private val localLoader: suspend () -> Unit,
    val applicationScope: CoroutineScope,
) : ResponseHandler {

    // MutableStateFlow always has a value but it is null at first.
    // Nulls are filtered out when accessing flow in getData().
    val dataState = MutableStateFlow<Result<T>?>(null)

    /**
     * Skips the null starting state, so collectors receive nothing until a load has produced a
     * result. The first collection starts the initial load (see getData()).
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("resultData")
    val data: Flow<Result<T>> get() = dataLazy.value as Flow<Result<T>>

    /**
     * Holds the initial-load job and every forced-refresh job, so destroy() can cancel all of
     * them.
     */
    val activeJobs = mutableSetOf<Job>()

    // The data flow is only created on first access.
    private val dataLazy: Lazy<Flow<Any>> = lazy(DataFlowSupplier(this))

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

    /**
     * Returns as soon as the refresh is launched and does not wait for it to finish.
     */
    override suspend fun load() {
        val job = applicationScope.launch {
            // Forced refresh load.
            forceRefresh()
        }
        synchronized(activeJobs) { activeJobs.add(job) }
        job.invokeOnCompletion { synchronized(activeJobs) { activeJobs.remove(job) } }
    }

    /**
     * Cancelling a job that has already completed has no effect.
     */
    override fun destroy() {
        synchronized(activeJobs) { activeJobs.toList() }.forEach { job -> job.cancel() }
    }

    override fun getData(): Flow<Any?> {
        return dataLazy.value
    }
}
