// Stand-in for Datadog WebView tracking (not served by any registry here at the SDK version the
// app uses): web views are not tracked.
package com.datadog.android.webview

import android.webkit.WebView

object WebViewTracking {
    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
    }
}
