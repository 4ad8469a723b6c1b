package co.zenrivel.zenrivel.response

/** The failed form of an [ObsResponse], under the name some callers use. */
typealias ErrorResponse<T> = ObsFailureResponse<T>
