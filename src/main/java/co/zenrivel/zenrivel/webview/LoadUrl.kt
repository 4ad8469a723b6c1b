/*
 * Web view signal asking the fragment to load this url.
 */
package co.zenrivel.zenrivel.webview

data class LoadUrl(val url: String) : WebViewSignal
