package co.zenrivel.zenrivel.shared.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CachingResultManager(
    private val remoteLoader: suspend () -> Any?,
    private val localLoader: suspend () -> Any?,
    val applicationScope: CoroutineScope,
) : ResponseHandler {

    // MutableStateFlow always has a value but it is null at first.
    // Nulls are filtered out when accessing flow in getData().
    val dataState = MutableStateFlow<Any?>(null)

    /**
     * Holds the initial-load job and every forced-refresh job, so destroy() can cancel all of
     * them.
     */
    val activeJobs = mutableSetOf<Job>()

    // The data flow is only created on first access.
    private val dataLazy: Lazy<Flow<Any>> = lazy(DataFlowSupplier(this))

    /**
     * Returns as soon as the refresh is launched and does not wait for it to finish.
     */
    override suspend fun load() {
        activeJobs.add(
            applicationScope.launch {
                // Forced refresh load.
                forceRefresh(this@CachingResultManager)
            }
        )
    }

    /**
     * Cancelling a job that has already completed has no effect.
     */
    override fun destroy() {
        activeJobs.forEach { job -> job.cancel() }
    }

    override fun getData(): Flow<Any?> {
        return dataLazy.value
    }

}
