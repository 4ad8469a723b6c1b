package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.webkit.WebView
import app.auth.TokenStorage

object WebViewLoader {
    /** Loads the url in the web view, signed in with the stored token ("<type> <token>") when there is one. */
    @JvmStatic
    fun loadSignedIn(webView: WebView, url: String, tokens: TokenStorage) {
        val token = tokens.getAuthToken()
        if (token == null) {
            webView.loadUrl(url)
        } else {
            webView.loadUrl(url, mapOf("Authorization" to "${token.getCapitalizedTokenType()} ${token.accessToken}"))
        }
    }
}
