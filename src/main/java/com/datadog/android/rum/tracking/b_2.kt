package com.datadog.android.rum.tracking

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A small helper whose role [kind] names; as the deep-link resolver's helper, [i] unwraps an
 * email tracking link.
 */
class b_2(@JvmField val kind: Int) {

    /**
     * Asks the tracking link for its target without following the redirect; a link that names
     * no target is kept as it is.
     */
    fun i(uri: DeepLinkUri): DeepLinkUri {
        val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()
        val location = client.newCall(Request.Builder().url(uri.uriString).build()).execute().use { it.header("Location") }
        return if (location != null) DeepLinkUri(location) else uri
    }
}
