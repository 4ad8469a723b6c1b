package app.ui.actions

import co.zenrivel.zenrivel.navigation.DeepLinkUri

/**
 * A deep link route ([kind] 8): when the link's path matches [pattern] as a whole, [matcher] takes
 * its parameter from the link and [builder] turns a found parameter and the link into the
 * navigation path.
 * A link that does not match, or lacks the parameter, gives null.
 */
class ActionLambda(
    @JvmField val pattern: String,
    @JvmField val kind: Int,
    @JvmField val matcher: Function1<*, *>,
    @JvmField val builder: Function2<*, *, *>
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val uri = input as DeepLinkUri
        if (!Regex(pattern).matches(uri.path)) {
            return null
        }
        val parameter = (matcher as Function1<Any?, Any?>).invoke(uri) ?: return null
        return (builder as Function2<Any?, Any?, Any?>).invoke(parameter, uri)
    }
}
