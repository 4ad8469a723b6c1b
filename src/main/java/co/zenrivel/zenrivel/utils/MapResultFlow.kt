/*
 * Wraps an upstream result flow so each emission passes through MapResultCollector when collected.
 */
package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapResultFlow<T1, T2>(
    private val upstream: Flow<Result<T1>>,
    private val mapper: (T1) -> Result<T2>
) : Flow<Result<T2>> {
    override suspend fun collect(collector: FlowCollector<Result<T2>>) {
        // Each collect call collects upstream anew with a fresh MapResultCollector.
        upstream.collect(
            MapResultCollector(collector, mapper)
        )
    }
}
