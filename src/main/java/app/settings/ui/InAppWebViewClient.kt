/*
 * Keeps main-frame navigation inside the same WebView by loading the requested URL there and
 * reporting it handled.
 */
package app.settings.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class InAppWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        view.loadUrl(request.url.toString())
        return true
    }
}
