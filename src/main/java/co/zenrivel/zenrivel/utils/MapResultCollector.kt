package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps successful non-null results with [mapper]; anything else is emitted as a failure.
 */
class MapResultCollector<T1, T2>(
    private val collector: FlowCollector<Result<T2>>,
    private val mapper: (T1) -> Result<T2>
) : FlowCollector<Result<T1>> {
    override suspend fun emit(value: Result<T1>) {
        // A success holding null is also emitted as a failure; with no exception present, a
        // generic "Unknown error" is used.
        collector.emit(
            if (value.isSuccess && value.getOrNull() != null)
                mapper(value.getOrThrow())
            else
                Result.failure(value.exceptionOrNull() ?: RuntimeException("Unknown error"))
        )
    }
}
