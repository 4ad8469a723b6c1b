package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.ObsResponse
import co.zenrivel.zenrivel.response.ObsSuccessResponse

import kotlin.Result

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [ObsResponse] of a flow to a [Result] for the downstream collector.
 * @param T the type returned in the flow callback
 */
class CoroutineDispatcherHolder<T>(@JvmField val downstream: FlowCollector<Result<T>>) : FlowCollector<ObsResponse<T>> {
    /**
     * The [value] can either be the flow value, or an exception, depending on which ObsResponse this is
     */
    override suspend fun emit(value: ObsResponse<T>) {
        // A failure without a throwable, or a success with null data, throws NullPointerException
        // here and ends the flow without emitting a Result.
        val result = when (value) {
            is ObsFailureResponse -> Result.failure<T>(value.throwable!!)
            is ObsSuccessResponse -> Result.success<T>(value.data!!)
        }
        downstream.emit(result)
    }
}
