/*
 * Forwards each result collected from the data source into the manager's state flow, so the latest
 * one is cached.
 */
package co.zenrivel.zenrivel.response

import kotlinx.coroutines.flow.FlowCollector

internal class InitialLoadCollector<T> constructor(
    val manager: CachingResultManager<T>,
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        manager.state.emit(value)
    }
}
