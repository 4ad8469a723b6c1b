package app.network

/**
 * Represents the current context of a request.
 */
data class RequestExecutionContext(
    val attemptNumber: Int,
    val previousResponseCode: Int?,
)
