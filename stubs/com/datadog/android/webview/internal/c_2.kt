// Stand-in for Datadog WebView tracking (not served by any registry here at the SDK version the
// app uses): a consumer of the events a tracked web view sends.
package com.datadog.android.webview.internal

interface c_2 {
    fun c(event: Any)
}
