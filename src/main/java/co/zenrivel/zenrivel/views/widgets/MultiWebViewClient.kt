/*
 * Handles WebViewClient events for three roles picked by type: page and error handling for
 * BetterWebView and VideoWebView, and a popup mode whose target is a URL callback. In the host
 * roles, page start and finish toggle the host's progress bar and publish the title, errors are
 * logged with the host's request details, and a 401 from the configured web app triggers a token
 * refresh followed by a reload of the same URL. Link handling defers to listeners registered on
 * the host. target is cast per callback, so a target that does not match type throws
 * ClassCastException.
 */
package co.zenrivel.zenrivel.views.widgets

import android.graphics.Bitmap
import android.net.MailTo
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import co.zenrivel.zenrivel.utils.ObsResponseMapper
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import io.reactivex.rxjava3.core.Observable
import com.google.android.gms.internal.mlkit_vision_face_bundled.o6_2

// type selects the host: 0 = BetterWebView, 1 = popup window URL handler, 2 = VideoWebView
class MultiWebViewClient(private val target: Any, private val type: Int) : WebViewClient() {
    /**
     * Every type, known or not, only runs the base implementation.
     */
    override fun onLoadResource(view: WebView?, url: String?) = when (type) {
        0 -> {
            super.onLoadResource(view, url)
        }
        1 -> {
            super.onLoadResource(view, url)
        }
        2 -> {
            super.onLoadResource(view, url)
        }
        else -> super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) = when (type) {
        0 -> {
            super.onPageFinished(view, url)
            (target as BetterWebView).run {
                // Hides the bar shown in onPageStarted; webViewListener hears the title only when
                // the page has one, while title is set even to null.
                binding.progressBar.visibility = View.GONE
                title = view?.title
                view?.title?.let { webViewListener.onTitleChanged(it) }
            }
            // Explicit Unit because the run block ends in a ?.let of type Unit?, and the override
            // must return Unit.
            Unit
        }
        // Popup mode adds nothing to the base page and error callbacks.
        1 -> {
            super.onPageFinished(view, url)
            Unit
        }
        2 -> {
            super.onPageFinished(view, url)
            (target as VideoWebView).run {
                (binding.d as ProgressBar).visibility = View.GONE
                _title = view?.title
                o6_2.a(titleListener, view?.title) { listener, pageTitle -> listener(pageTitle) }
            }
            Unit
        }
        else -> super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = when (type) {
        0 -> {
            // Each load shows the host's progress bar; onPageFinished hides it.
            super.onPageStarted(view, url, favicon)
            (target as BetterWebView).run { binding.progressBar.visibility = View.VISIBLE }
        }
        1 -> {
            super.onPageStarted(view, url, favicon)
            Unit
        }
        2 -> {
            super.onPageStarted(view, url, favicon)
            (target as VideoWebView).run { (binding.d as ProgressBar).visibility = View.VISIBLE }
        }
        else -> super.onPageStarted(view, url, favicon)
    }

    /**
     * Host types log the failing URL, error code and description with the host's details only when
     * request and error are both non-null; super runs either way.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) = when (type) {
        0 -> {
            request?.let { req ->
                error?.let { err ->
                    (target as BetterWebView).run {
                        logWebEvent(
                            "WebView:onReceivedError",
                            "Error loading ${req.url} errorCode=${err.errorCode} description=${err.description}\n$logInfo",
                            req.url.toString()
                        )
                    }
                }
            }
            super.onReceivedError(view, request, error)
        }
        1 -> {
            super.onReceivedError(view, request, error)
            Unit
        }
        2 -> {
            request?.let { req ->
                error?.let { err ->
                    (target as VideoWebView).run {
                        trackEvent(
                            "WebView:onReceivedError",
                            "Error loading ${req.url} errorCode=${err.errorCode} description=${err.description}\n$requestLog",
                            req.url.toString()
                        )
                    }
                }
            }
            super.onReceivedError(view, request, error)
        }
        else -> super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) =
        when (type) {
            0 -> {
                if (request != null && errorResponse != null) {
                    val url = request.url.toString()
                    (target as BetterWebView).run {
                        // Without a current cluster config webAppUrl is null, and every HTTP error
                        // takes the logging branch.
                        val webAppUrl = apiService.currentClusterConfig?.webAppUrl
                        // Re-auth needs a request URL containing webAppUrl as a substring and
                        // status 401; a 403 from the web app or a 401 from any other host is only
                        // logged.
                        if (webAppUrl != null && url.contains(webAppUrl) && errorResponse.statusCode == 401) {
                            analytics.trackEventName("WebView:NeedsReAuth")
                            analytics.trackEventWithProperties("WebView:ZenriVelUrlAuthError", mutableMapOf("url" to url))
                            // Loading an empty HTML document clears the 401 response from view
                            // while the refresh runs.
                            binding.webView.loadData("", "text/html; charset=UTF-8", null)
                            // fromCallable defers refreshToken until subscription; success reloads
                            // the original URL, failure only logs, and the subscription is kept in
                            // the host's disposables.
                            ObsResponseMapper.fetchAndSubscribe(
                                { Observable.fromCallable { networkService.refreshToken(null, "401-BetterWebView") } },
                                {
                                    logWebEvent("WebView:reAuth", "Success starting WebView from $url", null)
                                    load(url)
                                },
                                { e -> logError(e, "WebView:reAuthError", "Failed WebView reauth") }
                            ).let { disposables.add(it) }
                        } else logWebEvent(
                            "WebView:onReceivedHttpError",
                            "Error loading ${request.url} code=${errorResponse.statusCode} reason=${errorResponse.reasonPhrase}\n$logInfo",
                            request.url.toString()
                        )
                    }
                }
                // The base call follows on every path, re-auth included.
                super.onReceivedHttpError(view, request, errorResponse)
            }
            1 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                Unit
            }
            2 -> {
                // Same handling as type 0, reporting through trackEvent and utils and reloading
                // with loadUrl.
                if (request != null && errorResponse != null) {
                    val url = request.url.toString()
                    (target as VideoWebView).run {
                        val webAppUrl = apiService.currentClusterConfig?.webAppUrl
                        if (webAppUrl != null && url.contains(webAppUrl) && errorResponse.statusCode == 401) {
                            analytics.trackEventName("WebView:NeedsReAuth")
                            analytics.trackEventWithProperties("WebView:ZenriVelUrlAuthError", mutableMapOf("url" to url))
                            (binding.e as BaseWebView).loadData("", "text/html; charset=UTF-8", null)
                            ObsResponseMapper.fetchAndSubscribe(
                                { Observable.fromCallable { networkService.refreshToken(null, "401-VideoWebView") } },
                                {
                                    trackEvent("WebView:reAuth", "Success starting WebView from $url", null)
                                    loadUrl(url)
                                },
                                {
                                    utils.logException("WebView:reAuthError", it, false)
                                }
                            ).let { disposables.add(it) }
                        } else trackEvent(
                            "WebView:onReceivedHttpError",
                            "Error loading ${request.url} code=${errorResponse.statusCode} reason=${errorResponse.reasonPhrase}\n$requestLog",
                            request.url.toString()
                        )
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }
            else -> super.onReceivedHttpError(view, request, errorResponse)
        }


    /**
     * Host types only log the failing URL; the base call then applies WebViewClient's default of
     * cancelling the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) = when (type) {
        0 -> {
            (target as BetterWebView).run {
                errorLog.warn("WebView:onReceivedSslError", "url: ${error?.url}", false)
            }
            super.onReceivedSslError(view, handler, error)
        }
        1 -> {
            super.onReceivedSslError(view, handler, error)
            Unit
        }
        2 -> {
            (target as VideoWebView).run {
                utils.warn("WebView:onReceivedSslError", "url: ${error?.url}", false)
            }
            super.onReceivedSslError(view, handler, error)
        }
        else -> super.onReceivedSslError(view, handler, error)
    }


    /**
     * true stops WebView from loading the URL itself. With a null request, toString on the
     * nullable url yields the text "null", and that is what each branch sees.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?) = when (type) {
        0 -> {
            request?.url.toString().let { url ->
                (target as BetterWebView).run {
                    // canOpenExternal is asked only when shouldIntercept returns false; false from
                    // both lets the WebView navigate.
                    shouldIntercept(url) || webViewListener.canOpenExternal(url)
                }
            }
        }
        1 -> {
            request?.url.toString().let {
                (target as (String) -> Unit).invoke(it)
                true
            }
        }
        else -> {
            // Covers type 2 and any other value, so target is cast to VideoWebView.
            request?.url.toString().let { url ->
                (target as VideoWebView).run {
                    // For non-mailto URLs, a set urlLoaderListener returns Unit, which is
                    // non-null, so the URL is consumed; with none the safe call gives null and
                    // false lets the WebView load it.
                    when {
                        // mailto links pass subject, body and recipients to emailLinkListener and
                        // are consumed even when no listener is set.
                        MailTo.isMailTo(url) -> {
                            MailTo.parse(url).run {
                                emailLinkListener?.invoke(subject, body, to)
                            }
                            true
                        }
                        else -> urlLoaderListener?.invoke(url) != null
                    }
                }
            }
        }
    }
}
