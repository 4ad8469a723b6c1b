package co.zenrivel.zenrivel.home.goals

import kotlinx.coroutines.flow.FlowCollector

// Unwraps each Result, rethrowing a failure, and passes the value downstream.
class ResultUnboxCollector<T>(val downstream: FlowCollector<T>) :
    FlowCollector<Result<T>> {
    /**
     * A failed Result throws here, ending the flow for the collector.
     */
    override suspend fun emit(value: Result<T>) {
        downstream.emit(value.getOrThrow())
    }
}
