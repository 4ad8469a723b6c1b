/*
 * Emits each ResponseWrapper's payload downstream; a null payload throws a NullPointerException
 * instead.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.response.ResponseWrapper
import kotlinx.coroutines.flow.FlowCollector

class ResponseDataCollector<T>(val downstream: FlowCollector<T>) :
    FlowCollector<ResponseWrapper<T>> {
    override suspend fun emit(value: ResponseWrapper<T>) {
        downstream.emit(value.payload!!)
    }
}
