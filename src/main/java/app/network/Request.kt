package app.network

/**
 * An abstraction of an HTTP request.
 */
data class Request(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String,
)
