/*
 * Routes WebView chrome callbacks to a host view, reading and writing state kept on that host: its
 * progress bar, its stored file chooser callback and its permission controller's pending request.
 * layout is cast on each callback, so a layout that does not match type throws ClassCastException
 * there. For BetterWebView, popups are caught by a WebView paired with a type 1 MultiWebViewClient
 * that loads their URLs back into the opener. File choosing needs context to be a BaseActivity,
 * whose fragment manager shows the upload dialog.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import co.zenrivel.zenrivel.permissions.PendingPermissionRequest
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog

// type selects the host: 0 = BetterWebView, anything else = VideoWebView
class MultiWebChromeClient(val layout: LinearLayout, private val context: Context, private val type: Int) :
    WebChromeClient() {

    /**
     * Other types use the base class, which returns false and so creates no window.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean =
        when (type) {
            0 -> {
                (layout as BetterWebView).run {
                    analytics.trackEventWithProperties(
                        "WebView:onCreateWindowCalled",
                        mutableMapOf(
                            "is_user_gesture" to isUserGesture,
                            "is_dialog" to isDialog,
                            "initial_url" to initialUrl,
                            "last_url_load" to lastUrl
                        )
                    )
                    val viewContext = view.context
                    // URLs from the popup load into the opener view given to this callback, not
                    // into the new WebView, which is never added to a layout here.
                    val onUrlLoad: (String) -> Unit = { url -> view.loadUrl(url) }
                    val newView = WebView(viewContext)
                    newView.settings.javaScriptEnabled = true
                    // With type 1, MultiWebViewClient treats its target as this lambda and
                    // consumes every URL reaching its shouldOverrideUrlLoading.
                    newView.webViewClient = MultiWebViewClient(onUrlLoad, 1)
                    (resultMsg.obj as WebView.WebViewTransport).webView = newView
                    // The transport must hold the new view before the message is sent; returning
                    // true then tells WebView a window was supplied.
                    resultMsg.sendToTarget()
                    true
                }
            }
            else -> super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = when (type) {
        0 -> {
            // Only ERROR-level messages are logged, with source id and text after the host's
            // logInfo; null or lower levels go straight to super.
            if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                (layout as BetterWebView).run {
                    logWebEvent(
                        "WebView:onConsoleMessage",
                        "$logInfo\nmessage=source: ${consoleMessage.sourceId()} message: ${consoleMessage.message()}",
                        null
                    )
                }
            }
            super.onConsoleMessage(consoleMessage)
        }
        else -> {
            if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                (layout as VideoWebView).run {
                    trackEvent(
                        "WebView:onConsoleMessage",
                        "$requestLog\nmessage=source: ${consoleMessage.sourceId()} message: ${consoleMessage.message()}",
                        null
                    )
                }
            }
            super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * Type 0 grants at most audio capture and protected media id through the host's permission
     * controller; other types grant every requested resource at once.
     */
    override fun onPermissionRequest(request: PermissionRequest) = when (type) {
        0 -> {
            val webView = layout as BetterWebView
            val permissionController = webView.permissionController
            if (permissionController != null) {
                permissionController.apply {
                    val resources = request.resources.toList()
                    val currentUrl = webView.lastUrl
                    val callback: (List<String>) -> Unit = { granted -> request.grant(granted.toTypedArray()) }
                    val isAudioRequested = resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                    val isDrmRequested = resources.contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
                    // For a request of audio and video capture, supportedResources holds only
                    // audio capture.
                    val supportedResources = resources.filter {
                        it == PermissionRequest.RESOURCE_AUDIO_CAPTURE || it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
                    }
                    when {
                        // Nothing grantable: a warning listing every requested resource is logged
                        // and the request gets no grant or pending callback.
                        supportedResources.isEmpty() -> errorLogger.warn(
                            "WebView:PermissionRequest",
                            "Unexpected permission requested on url '$currentUrl' " +
                                    "requested permission(s) '${resources.joinToString(", ")}'",
                            false
                        )
                        // In the audio plus video example, 2 exceeds 1, so video alone is warned
                        // about and audio proceeds exactly as in the branch below.
                        resources.size > supportedResources.count() -> {
                            errorLogger.warn(
                                "WebView:PermissionRequest",
                                "Additional unsupported permission requested on url '$currentUrl' " +
                                        "requested permission(s) '${(resources - supportedResources.toSet()).joinToString(", ")}'",
                                false
                            )
                            // Assigning replaces any request still pending on the controller; the
                            // stored callback grants whatever list it is later given.
                            pendingCallback = PendingPermissionRequest(supportedResources, callback)
                            when {
                                // Audio wins when both are requested, asking for the app's
                                // microphone permission first; a DRM-only request is completed at
                                // once via invokePendingCallback.
                                isAudioRequested -> audioPermissionController.requester.makePermissionRequest()
                                isDrmRequested -> invokePendingCallback()
                            }
                        }
                        else -> {
                            pendingCallback = PendingPermissionRequest(supportedResources, callback)
                            when {
                                isAudioRequested -> audioPermissionController.requester.makePermissionRequest()
                                isDrmRequested -> invokePendingCallback()
                            }
                        }
                    }
                }
            } else {
                // Without a controller the request is only logged.
                webView.errorLog.warn(
                    "WebView:onPermissionRequest",
                    "No WebViewPermissionRequestManager assigned on url '${webView.lastUrl}'" +
                            "requested permissions '${request.resources.joinToString(", ")}'",
                    false
                )
            }
            // Unit matches this branch to the grant call's type in the other branch, as the
            // expression-bodied override requires.
            Unit
        }
        else -> {
            request.grant(request.resources)
        }
    }


    /**
     * Copies load progress, 0 to 100, into the host's progress bar before the base call.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) = when (type) {
        0 -> {
            (layout as BetterWebView).run {
                binding.progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
        else -> {
            (layout as VideoWebView).run {
                (binding.d as ProgressBar).progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Returning true takes ownership of filePathCallback under the WebChromeClient contract, so
     * the host must answer the stored callback later; both branches store it, overwriting any
     * earlier one, and open an UploadPhotoDialog whose dismissListener is the host.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) = when (type) {
        0 -> {
            (layout as BetterWebView).run {
                uploadCallback = filePathCallback;
                UploadPhotoDialog().apply {
                    dismissListener = this@run
                }.let {
                    // A context that is not a BaseActivity throws ClassCastException here, after
                    // the callback was already stored.
                    it.show(
                        (this@MultiWebChromeClient.context as BaseActivity).supportFragmentManager,
                        "AvatarUploadDialog"
                    )
                }
                callbackConsumed = false
            }
            true
        }
        else -> {
            (layout as VideoWebView).run {
                // Same flow as type 0, storing the callback in fileCallback instead.
                fileCallback = filePathCallback
                UploadPhotoDialog().apply {
                    dismissListener = this@run
                }.let {
                    it.show(
                        (this@MultiWebChromeClient.context as BaseActivity).supportFragmentManager,
                        "AvatarUploadDialog"
                    )
                }
                callbackConsumed = false
            }
            true
        }
    }


}
