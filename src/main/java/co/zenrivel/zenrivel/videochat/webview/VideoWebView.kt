/*
 * Wraps a BaseWebView, taken from the binding, that loads pages signed in when a network is
 * present and otherwise shows an offline message. It reports page errors to analytics with an
 * "expected" flag derived from the last URL and the failing URL. It also acts as DismissListener
 * for an upload dialog and passes the chosen file, or nothing, to the page's file chooser through
 * fileCallback. callbackConsumed makes that handoff one-shot. Teardown is left to the owner, which
 * must clear listeners, dispose disposables and destroy the WebView.
 */
package co.zenrivel.zenrivel.videochat.webview

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.work.impl.model.m_2
import app.auth.TokenStorage
import co.zenrivel.zenrivel.network.SharedInstances
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.NetworkUtil
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.MultiWebChromeClient
import co.zenrivel.zenrivel.views.widgets.MultiWebViewClient
import co.zenrivel.zenrivel.views.widgets.WebViewDownloadListener
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog
import com.datadog.android.webview.WebViewTracking
import com.google.android.gms.internal.mlkit_vision_face_bundled.WebViewLoader
import com.google.mlkit.common.sdkinternal.b_2
import config.ConfigProvider
import app.delegates.DelegatingHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.upload2.FileUploadData
import upload.DismissListener

@SuppressLint("SetJavaScriptEnabled")
class VideoWebView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), DismissListener {
    var urlLoaderListener: ((eventUrl: String) -> Unit)? = null
    /**
     * When a listener is assigned after a title arrived, the cached title is delivered at once.
     * For example, if _title is "Call" when a listener is set, that listener receives "Call"
     * immediately.
     */
    var titleListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            if (value != null && _title != null) {
                value.invoke(_title!!)
            }
        }

    var _title: String? = null
    var initialUrl: String? = null
    var lastUrl: String? = null
    /**
     * Joins both URLs on two lines for diagnostics; an unset URL prints as "null".
     */
    val requestLog: String
        get() = "initialUrl=$initialUrl\nlastUrl=$lastUrl"

    var emailLinkListener: ((email: String, amountTypes: String, emailService: String) -> Unit)? = null
    var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Once true, giveFileUrl ignores further results, so fileCallback is answered at most once
     * while it stays true.
     */
    var callbackConsumed = false

    val url: String?
        get() = (binding.e as BaseWebView).url

    private val lock = b_2(29)
    private val dispatcher = TokenStorage.create()
    val networkService = SharedInstances.instance
    val apiService = ServiceHolder.instance
    val disposables = CompositeDisposable()
    val binding = m_2.s(LayoutInflater.from(context), this@VideoWebView)
    /**
     * These three are set only outside edit mode, so loadUrl and trackEvent need a runtime
     * instance, not a layout preview.
     */
    private lateinit var networkUtil: DelegatingHandler
    lateinit var utils: ErrorLogger
    lateinit var analytics: AnalyticsTracker

    init {
        // Re-attaches to an upload dialog that is already showing under this tag, so its result
        // still reaches this view.
        val manager = (context as? BaseActivity)?.supportFragmentManager
        val dialog = manager?.findFragmentByTag("AvatarUploadDialog")
        when (dialog) {
            is UploadPhotoDialog -> dialog.dismissListener = this
            else -> {}
        }
        if (!isInEditMode) {
            networkUtil = DelegatingHandler(28)

            (binding.e as BaseWebView).apply {
                settings.apply {
                    builtInZoomControls = true
                    displayZoomControls = false
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // Lets a secure page load some insecure subresources, following the WebView
                    // compatibility rules.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                // Enables WebView tracking for the hosts returned by the config provider.
                WebViewTracking.enable(this, ConfigProvider.getInstance().getTrackedHosts())

                // Both clients receive this view, so their callbacks can reach its listeners and
                // state.
                webViewClient = MultiWebViewClient(this@VideoWebView, 2)
                webChromeClient = MultiWebChromeClient(this@VideoWebView, context, 1)
            }

            utils = ErrorLogger()
            analytics = AnalyticsHolder.analytics
        }
    }

    fun loadUrl(url: String) {
        // Recorded before the connectivity check, so an offline attempt still appears in
        // requestLog and in trackEvent's properties.
        lastUrl = url

        if (networkUtil.getNetworkType() != NetworkUtil.Type.NOT_CONNECTED) {
            WebViewLoader.loadSignedIn(binding.e as BaseWebView, url, dispatcher)
        } else {
            (binding.e as BaseWebView).loadData(
                "No Connection Detected. Check your connection and try again.",
                "text/html; charset=UTF-8",
                null
            )
        }
    }

    /**
     * Sends the event with the message, both URLs and the computed expected flag; null URLs are
     * sent as the string "null".
     */
    fun trackEvent(event: String, message: String, message_url: String?) {
        val url = lastUrl
        val zenriVel = """zenrivel"""
        val zenriVelApi = """zenrivel.pubnubapi.com"""
        // The API host also contains "zenrivel", so it has to be matched separately.
        val containsApi = url?.contains(zenriVelApi) == true || message_url?.contains(zenriVelApi) == true
        // Errors on outside pages, PubNub, Segment, Sentry or media requests count as expected.
        val expected =
            url != null &&
                    (!url.contains(zenriVel) || containsApi ||
                            (message_url != null && Regex("segment\\.io|segment\\.com").containsMatchIn(message_url)) ||
                            message_url?.contains("sentry.io") == true ||
                            (message_url != null && Regex("""\.mp3|\.wav|\.mp4""").containsMatchIn(message_url)))
        // Example: lastUrl ".../zenrivel/session" with message_url ".../clip.mp4" gives
        // expected=true. A null lastUrl always gives false.
        analytics.trackEventWithProperties(
            event, mutableMapOf(
                "message" to message,
                "lastUrlLoad" to (lastUrl ?: "null"),
                "initialUrlLoad" to (initialUrl ?: "null"),
                "expected" to expected
            ))
    }

    override fun onFileSelected(data: FileUploadData) = giveFileUrl(data.uri)

    override fun onFileCaptured(data: FileUploadData) = giveFileUrl(data.uri)

    /**
     * A dismissal without a file still answers the chooser, with an empty array, because the
     * page's file chooser waits for a result.
     */
    override fun onDismiss() = giveFileUrl(null)

    private fun giveFileUrl(url: Uri?) {
        if (callbackConsumed.not()) {
            // A null Uri becomes an empty array; a present one becomes a one-element array.
            val uri = url?.let { arrayOf(it) } ?: emptyArray()
            fileCallback?.onReceiveValue(uri)
            callbackConsumed = true
        }
    }

    /**
     * Passing null removes the WebView's download listener; otherwise the lambda is wrapped in a
     * WebViewDownloadListener.
     */
    fun setDownloadListener(downloadListener: ((url: String, filename: String) -> Unit)?) {
        (binding.e as BaseWebView).setDownloadListener(
            if (downloadListener == null) null else WebViewDownloadListener(downloadListener, 1)
        )
    }
}
