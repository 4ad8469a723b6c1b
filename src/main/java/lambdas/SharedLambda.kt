package lambdas

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPathResolver

/**
 * Predicates shared by the repositories; [kind] 27 matches an ACTION activity whose url has no
 * supported deeplink, which the activity lists leave out.
 */
class SharedLambda(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val activity = value as Activity
        val url = activity.resource.url
        return activity.resource.contentType == ResourceContentType.ACTION &&
            url != null && NavigationPathResolver().resolve(DeepLinkUri(url)) == null
    }
}
