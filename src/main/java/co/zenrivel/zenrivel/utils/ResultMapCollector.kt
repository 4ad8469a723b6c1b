package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each result on with its success value mapped by transform; a failure passes unchanged.
 */
class ResultMapCollector(
    private val downstream: FlowCollector<Result<Any?>>,
    private val transform: (Any?) -> Any?,
) : FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        downstream.emit(value.map(transform))
    }
}
