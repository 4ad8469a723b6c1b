package co.zenrivel.zenrivel.response

/** The successful form of an [ObsResponse], under the name some callers use. */
typealias SuccessResponse<T> = ObsSuccessResponse<T>
