package co.zenrivel.zenrivel.utils

import kotlin.Result

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrap a flow with a transformation which will provide either a suitable exception from the flow,
 * ore the transformed state of the flow.
 */
class CompletionState<T, R>(
        @JvmField val downstream: FlowCollector<Result<R>>,
        @JvmField val transform: (T) -> Result<R>
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        // A success holding null is treated as a failure. A failure without an exception gets a
        // RuntimeException.
        val mapped = if (value.isSuccess && value.getOrNull() != null) {
            transform(value.getOrThrow())
        } else {
            Result.failure(value.exceptionOrNull() ?: RuntimeException("Unknown error"))
        }
        downstream.emit(mapped)
    }
}
