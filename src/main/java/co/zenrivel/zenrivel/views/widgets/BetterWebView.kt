package co.zenrivel.zenrivel.views.widgets

import analytics.Analytics
import analytics.Analytics2
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.LinearLayout
import app.auth.TokenStorage
import app.ui.binding.BetterWebViewBinding
import app.upload2.FileUploadData
import co.zenrivel.zenrivel.network.SharedInstances
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.videochat.VideoChatListener2
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog
import com.google.android.gms.internal.mlkit_vision_face_bundled.WebViewLoader
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.disposables.CompositeDisposable
import upload.DismissListener

/** Action a page's post-message listener gets when the hosted flow asks to close. */
const val BETTER_WEB_VIEW_POST_MESSAGE_LISTENER_KEY_ON_CLOSE_FLOW = "onCloseFlow"

/**
 * A web view with a load progress bar that hands the page's link checks, titles, flows and
 * downloads to its listener, asks its permission controller for camera or microphone grants and
 * lets the page pick a photo through the upload dialog. JavaScript is enabled on purpose.
 */
@SuppressLint("SetJavaScriptEnabled")
class BetterWebView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DismissListener {

    /** A message the hosted page posts to the app. */
    class Message(
        @SerializedName("type") val rawType: String? = null,
        val subflowPayload: SubflowPayload? = null,
        val callbackPayload: CallbackPayload? = null,
    ) {
        val type: Type
            get() = Type.values().firstOrNull { it.name.equals(rawType?.replace('-', '_'), ignoreCase = true) } ?: Type.UNKNOWN

        enum class Type { SUBFLOW_START, SUBFLOW_END, INK_FLOW_CALLBACK, UNKNOWN }

        class SubflowPayload(val url: String? = null)

        class CallbackPayload(val callbackName: String? = null)
    }

    val binding = BetterWebViewBinding.inflate(LayoutInflater.from(context), this)
    val analytics: Analytics = Analytics2.analytics
    val errorLog = ErrorLogger()
    val apiService = ServiceHolder.instance
    val networkService = SharedInstances.instance
    val disposables = CompositeDisposable()

    /** Hears the page's link checks, title, flows and downloads; until one is set they are only logged. */
    var webViewListener: BetterWebViewCallbacks = VideoChatListener2(this, 0)
    var permissionController: PermissionController? = null

    var title: String? = null
    var initialUrl: String? = null
    var lastUrl: String? = null
    val logInfo: String
        get() = "initialUrl=$initialUrl\nlastUrl=$lastUrl"

    var uploadCallback: ValueCallback<Array<Uri>>? = null
    /** Set once the file chooser got its answer, so later results are dropped. */
    var callbackConsumed = false

    init {
        orientation = VERTICAL
        // An upload dialog already shown, for example after recreation, is pointed back at this view.
        val dialog = (context as? BaseActivity)?.supportFragmentManager?.findFragmentByTag("AvatarUploadDialog")
        if (dialog is UploadPhotoDialog) dialog.dismissListener = this
        if (!isInEditMode) {
            binding.webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                webViewClient = MultiWebViewClient(this@BetterWebView, 0)
                webChromeClient = MultiWebChromeClient(this@BetterWebView, context, 0)
                setDownloadListener(WebViewDownloadListener(this@BetterWebView, 0))
            }
        }
    }

    fun load(url: String) {
        if (initialUrl == null) initialUrl = url
        lastUrl = url
        WebViewLoader.loadSignedIn(binding.webView, url, TokenStorage.create())
    }

    /** True when the listener takes the link, so the page does not load it. */
    fun shouldIntercept(url: String): Boolean = webViewListener.canHandleUrl(url)

    fun setBetterWebViewListener(listener: BetterWebViewCallbacks) {
        webViewListener = listener
    }

    /**
     * A post-message listener: it gets the close-flow action when the page's flow ends and tells
     * whether it handled it; every other call is only logged.
     */
    fun setBetterWebViewListener(listener: (String, String?) -> Boolean) {
        webViewListener = object : BetterWebViewCallbacks by VideoChatListener2(this, 0) {
            override fun onBack() {
                listener(BETTER_WEB_VIEW_POST_MESSAGE_LISTENER_KEY_ON_CLOSE_FLOW, null)
            }
        }
    }

    fun setPermissionRequestManager(controller: PermissionController) {
        permissionController = controller
        controller.webView = this
    }

    fun canGoBack(): Boolean = binding.webView.canGoBack()

    fun goBack() = binding.webView.goBack()

    fun pause() = binding.webView.onPause()

    fun resume() = binding.webView.onResume()

    fun destroy() {
        disposables.clear()
        binding.webView.destroy()
    }

    fun logWebEvent(event: String, message: String, messageUrl: String?) {
        analytics.trackEventWithProperties(
            event,
            mutableMapOf(
                "message" to message,
                "message_url" to messageUrl,
                "lastUrlLoad" to (lastUrl ?: "null"),
                "initialUrlLoad" to (initialUrl ?: "null"),
            )
        )
    }

    fun logError(error: Throwable, event: String, message: String) {
        errorLog.logException(event, error, false)
        logWebEvent(event, message, lastUrl)
    }

    override fun onFileSelected(data: FileUploadData) = giveFileUrl(data.uri)

    override fun onFileCaptured(data: FileUploadData) = giveFileUrl(data.uri)

    override fun onDismiss() = giveFileUrl(null)

    private fun giveFileUrl(url: Uri?) {
        if (!callbackConsumed) {
            // A dismissal delivers an empty array, not null.
            uploadCallback?.onReceiveValue(url?.let { arrayOf(it) } ?: emptyArray())
            callbackConsumed = true
        }
    }
}
