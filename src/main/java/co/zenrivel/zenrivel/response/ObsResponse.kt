package co.zenrivel.zenrivel.response

/**
 * What an Rx source emits for one load: a success with its data, or a failure with its kind and
 * cause.
 */
sealed class ObsResponse<T>(@JvmField val data: T?)

class ObsSuccessResponse<T>(data: T?) : ObsResponse<T>(data)

class ObsFailureResponse<T>(
    @JvmField val type: ObsErrorResponse.Type,
    @JvmField val throwable: Throwable? = null,
    data: T? = null
) : ObsResponse<T>(data)

/** Any [ObsResponse], under the name some callers use. */
typealias ApiResponse = ObsResponse<*>
