/*
 * Turns each emitted ApiResponse into a Result for the downstream collector: failure responses
 * become Result.failure with their throwable, and success responses become Result.success with
 * their data.
 */
package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.response.ApiResponse
import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.SuccessResponse
import kotlinx.coroutines.flow.FlowCollector

class MapToResultCollector<T>(
    private val downstream: FlowCollector<Result<Any?>>
) : FlowCollector<T> {
    /**
     * The value must be an ApiResponse or the cast throws, and a failure needs a non-null
     * throwable and a success non-null data, or the !! assertions throw.
     */
    override suspend fun emit(value: T) {
        return downstream.emit(
            when (val response = value as ApiResponse) {
                is ObsFailureResponse -> Result.failure(response.throwable!!)
                is SuccessResponse -> Result.success(response.data!!)
            }
        )
    }
}
