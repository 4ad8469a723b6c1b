package co.zenrivel.zenrivel.views.widgets

import android.webkit.DownloadListener

class WebViewDownloadListener(private val target: Any, private val kind: Int) :
    DownloadListener {

        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {

        // kind 0 forwards to a BetterWebView's callbacks, any other kind to a (url, mimetype) function
        when (kind) {
            // A null url throws for both kinds. Only the function target accepts a null mimetype.
            // A target that does not match the kind fails the cast.
            0 -> (target as BetterWebView).webViewListener.onEvent(url!!, mimetype!!)
            else -> (target as (String, String?) -> Unit).invoke(url!!, mimetype)
        }

    }

}
