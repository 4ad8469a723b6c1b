/*
 * Each value is passed unchanged to the wrapped collector, suspending until that collector
 * returns.
 */
package co.zenrivel.zenrivel.repositories

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
