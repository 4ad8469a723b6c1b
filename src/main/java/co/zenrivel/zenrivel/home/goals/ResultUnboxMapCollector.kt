/*
 * Emits each successful Result's value downstream; a failure rethrows its exception to the
 * emitter.
 */
package co.zenrivel.zenrivel.home.goals

import kotlinx.coroutines.flow.FlowCollector

class ResultUnboxMapCollector<T>(
    val downstream: FlowCollector<T>,
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        downstream.emit(value.getOrThrow())
    }
}
