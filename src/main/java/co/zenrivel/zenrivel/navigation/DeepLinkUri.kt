package co.zenrivel.zenrivel.navigation

import android.net.Uri
import java.io.Serializable

/**
 * A serializable wrapper around [Uri] that parses the URI once at construction time.
 *
 * Use the cached properties instead of re-parsing the URI string on every access.
 *
 * [queryParams] values are URL-decoded (e.g. "John%20Doe" becomes "John Doe").
 * Parameter names are not lowercased. Blank values are normalized to null.
 */
data class DeepLinkUri(
    val uriString: String
) : Serializable {
    val scheme: String
    val host: String
    val path: String
    val pathSegments: List<String>
    val queryParams: Map<String, String?>

    init {
        val parsed = Uri.parse(uriString)
        // if deeplink starts with "zenrivel://"
        // like "zenrivel://session_confirm?id=123"
        // transform it to zenrivel://zenrivel/session_confirm?id=123 format
        // so the first segment is parsed as part of the path rather than as the host
        val uri = if (parsed.scheme == "zenrivel") {
            val prefixIndex = uriString.indexOf("zenrivel://")
            val transformedUri = if (prefixIndex >= 0) {
                uriString.replaceRange(prefixIndex, prefixIndex + "zenrivel://".length, "zenrivel://zenrivel/")
            } else {
                uriString
            }
            Uri.parse(transformedUri)
        } else {
            parsed
        }
        scheme = uri.scheme!!
        host = uri.host ?: ""
        path = uri.path ?: ""
        pathSegments = uri.pathSegments.toList()
        // For a name that appears more than once, only the value returned by getQueryParameter is
        // kept. A blank value such as "id=" is stored as null, not as an empty string.
        queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it)?.ifBlank { null } }
    }

    override fun toString(): String = uriString
}
