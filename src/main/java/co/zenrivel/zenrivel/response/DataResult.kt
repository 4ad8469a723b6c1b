/*
 * Turns either response family into one result type: a success keeps its data, and a failure keeps
 * its error type and cause.
 */
package co.zenrivel.zenrivel.response

/** A loaded [Success.value], or why it could not be loaded. */
sealed class DataResult {
    class Success(val value: Any?) : DataResult()

    class Failure(val type: ObsErrorResponse.Type, val error: Throwable?) : DataResult()

    companion object {
        fun from(response: ObsResponse<*>): DataResult = when (response) {
            is ObsSuccessResponse -> Success(response.data)
            is ObsFailureResponse -> Failure(response.type, response.throwable)
        }

        /**
         * Any Response that is not an ErrorResponse2 counts as a success, with its payload kept as
         * the value.
         */
        fun from(response: Response): DataResult = when (response) {
            is ErrorResponse2 -> Failure(response.type, response.throwable)
            else -> Success(response.payload)
        }
    }
}
