package co.zenrivel.zenrivel.webview

import android.os.Bundle
import androidx.core.os.bundleOf

fun createUrlBundle(url: String): Bundle {
    // Stores the URL with an explicit null under RES_ID_KEY.
    return bundleOf("URL_KEY" to url, "RES_ID_KEY" to null)
}
