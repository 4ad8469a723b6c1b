package co.zenrivel.zenrivel.webview

import android.os.Bundle
import androidx.core.os.bundleOf

fun createUrlBundle(url: String): Bundle {
    // Stores the URL with an explicit null under RES_ID_KEY.
    return bundleOf("URL_KEY" to url, "RES_ID_KEY" to null)
}

/** Arguments of a web page opened as onboarding: its url under WEB_URL_KEY. */
fun webViewBundle(url: String): Bundle = bundleOf("WEB_URL_KEY" to url)

/** The WebFragment arguments stored under ARG_KEY, if any. */
@Suppress("DEPRECATION")
fun Bundle.getWebViewArgs(): WebFragment.WebViewArgs? = getSerializable("ARG_KEY") as? WebFragment.WebViewArgs
