package co.zenrivel.zenrivel.coaching.plan.group

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper which unwraps Result<T> -> T
 *
 * @param T - type of Result<T>
 */
class ResultUnwrapCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Result<T>> {

    override suspend fun emit(value: Result<T>) {
        // A failure rethrows its exception into the flow, and a successful null value throws a
        // NullPointerException.
        downstream.emit(value.getOrThrow()!!)
    }
}
