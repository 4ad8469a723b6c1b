package params

import co.zenrivel.zenrivel.navigation.DeepLinkUri

/**
 * Takes the query parameter [name] from a deep link: kind 7 gives its text, kind 8 its whole
 * number. A missing parameter (or, for kind 8, one that is no number) gives null.
 */
class QueryParamMatcher(private val name: String, private val kind: Int) : (DeepLinkUri) -> Any? {
    override fun invoke(uri: DeepLinkUri): Any? {
        val value = uri.queryParams[name] ?: return null
        return when (kind) {
            8 -> value.toIntOrNull()
            else -> value
        }
    }
}
