package errors

import co.zenrivel.zenrivel.response.ErrorResponse

/** Carries a failure over to a response of another data type. */
object ErrorMapper {
    @JvmStatic
    fun toError(response: ErrorResponse<*>): ErrorResponse<Any?> = ErrorResponse(response.type, response.throwable)
}
