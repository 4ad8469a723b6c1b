/*
 * Each invocation launches the manager's initial load in its application scope, adds that job to
 * activeJobs, and returns the manager's data state with nulls dropped.
 */
package co.zenrivel.zenrivel.shared.response

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DataFlowSupplier(private val manager: CachingResultManager<*>) : () -> Flow<Any> {
    override fun invoke(): Flow<Any> {
        // Start initial load asynchronously.

        manager.activeJobs.add(
            manager.applicationScope.launch {
                manager.initialLoad()
            }
        )

        // Only take non-null values.
        return manager.dataState.filterNotNull()
    }
}
