package co.zenrivel.zenrivel.views.widgets

/** What a hosted web page asks of its screen. */
interface WebViewCallbacks {
    fun onSubflowRequested(url: String)

    fun onDownloadRequested(title: String?, message: String?, link: String?)

    fun onCloseRequested()

    fun onPageEvent(name: String, data: String)

    fun onTitleChanged(title: String)

    fun shouldOverrideUrl(url: String): Boolean

    fun openInNewWebView(url: String): Boolean
}
