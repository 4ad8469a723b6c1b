/*
 * Routes web view callbacks to a WebFragment in mode 0 or a GenericWebViewFragment in other modes,
 * casting the held fragment to match. Mode 0 closes through the model on back, finishes or defers
 * page-view tracking on close requests and intercepts app deep links. Other modes pass events on
 * for choosing an attachment app, set the toolbar title on close requests, and leave url
 * overriding to GenericWebViewModel.
 */
package co.zenrivel.zenrivel.webview

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.BetterWebViewCallbacks
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6
import genericwebview.GenericWebViewModel

class WebFragmentListener(
    private val fragment: MvvmFragment<*, *>,
    private val mode: Int,
) : BetterWebViewCallbacks {
    private fun ignoreText(text: String) {}

    private fun ignoreUrl(url: String) {}

    private fun ignoreRequest() {}

    private fun ignorePair(first: String, second: String) {}

    private fun onTrackEvent(eventName: String, eventProperties: String, user: String) {}

    override fun onSharePayload(payload: String, shareId: String, shareType: String) {}

    override fun onTitleChanged(title: String) {}

    fun onNavigate(path: String, queryParamsJson: String, type: String) {}

    override fun onBack() { when (mode) {
        0 -> (fragment as WebFragment).model.onWebViewClosed()
        else -> {}
    } }

    override fun onEvent(type: String, payload: String) { when (mode) {
        0 -> {}
        else -> {
            val launcher = fragment as GenericWebViewFragment
            EmojiMetadataReader.getInstance().chooseAppForAttachment(launcher, type, payload, launcher.resultLauncher)
        }
    } }

    override fun onRequestClose(title: String) { when (mode) {
        // With no pageViewTracker the close request does nothing.
        0 -> { val task = (fragment as WebFragment).pageViewTracker; if (task != null) task!!.finishOrDefer() else {} }
        else -> {
            // A blank title leaves the toolbar unchanged; otherwise its back action runs
            // SwitchInvoker mode 7.
            if (title.isNotBlank()) {
                val f = fragment as GenericWebViewFragment
                (f.binding!!.toolbar.d as BuToolbar).configureDefaults(f.getBaseActivity(), true, true, title) { SwitchInvoker(fragment, 7)() }
            }
        }
    } }

    override fun canHandleUrl(url: String): Boolean = when (mode) {
        0 -> {
            val viewModel = (fragment as WebFragment).model
            var handled = false
            // App deep links are consumed; the first one runs the completion task before being handled
            if (url.startsWith("zenrivel://")) {
                handled = true
                // The flag is set before the task is launched, so a link arriving while the task
                // still runs is also dropped; with no completion task the link is handled at once.
                if (!viewModel.deepLinkHandled) {
                    viewModel.deepLinkHandled = true
                    val completionTask = viewModel.args.completionTask
                    if (completionTask != null) {
                        CompletionTaskRunner(viewModel, completionTask, url)()
                    } else {
                        viewModel.handleDeepLink(url)
                    }
                }
            }
            handled
        }
        else -> (fragment.model as GenericWebViewModel).shouldOverrideUrl(url)
    }

    /**
     * Returns false for every url after passing it to u6.a.
     */
    override fun canOpenExternal(url: String): Boolean {
        u6.a(url)
        return false
    }
}
