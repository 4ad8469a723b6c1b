package android.support.v4.media.session

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.deeplink.FirebaseDynamicLinkResolutionException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's small holder hub: c is the value it was built with (kind 7 the context, kind 27 the
 * VideoChatManager a stream listener reports to); the caller may set it later. Kind 22 resolves
 * a Firebase short link through p.
 */
class x_2(@JvmField var c: Any?, @JvmField val kind: Int) {

    constructor(kind: Int) : this(null, kind)

    /**
     * Kind 22: asks the short link for its target without following the redirect and gives the
     * Location it answers with.
     */
    fun p(uri: DeepLinkUri): DeepLinkUri {
        val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()
        val location = try {
            client.newCall(Request.Builder().url(uri.uriString).build()).execute().use { it.header("Location") }
        } catch (e: Exception) {
            throw FirebaseDynamicLinkResolutionException("Could not resolve " + uri.uriString, e)
        }
        return DeepLinkUri(location ?: throw FirebaseDynamicLinkResolutionException("No link target for " + uri.uriString))
    }
}
