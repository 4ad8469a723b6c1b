package co.zenrivel.zenrivel.response

/** A failed [ApiResponse], under the name some callers use. */
typealias ApiErrorResponse = ObsFailureResponse<*>
