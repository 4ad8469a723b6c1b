package listeners

import app.factories.CaseInvoker
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.views.widgets.BetterWebViewCallbacks

/**
 * The resource screen's web view listener ([kind] 2): the page loads its own links, attachments
 * open through the screen's result launcher, and a close or exit request closes the screen.
 */
class WebViewCallback(private val fragment: ResourceDetailFragment, private val kind: Int) : BetterWebViewCallbacks {
    override fun canHandleUrl(url: String): Boolean = false

    override fun canOpenExternal(url: String): Boolean = false

    override fun onRequestClose(returnUrl: String) {
        CaseInvoker(fragment, 2)()
    }

    override fun onEvent(name: String, payload: String) {
        EmojiMetadataReader.getInstance().chooseAppForAttachment(fragment, name, payload, fragment.resultLauncher)
    }

    override fun onTitleChanged(title: String) {}

    override fun onBack() {
        CaseInvoker(fragment, 2)()
    }

    override fun onSharePayload(title: String, description: String, sharePath: String) {}
}
