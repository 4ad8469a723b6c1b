/*
 * Reacts to a fragment result by posting a 'subflow-refresh' message to the page in the fragment's
 * web view. It ignores requestKey and result, and it needs the fragment's binding to be non-null.
 */
package co.zenrivel.zenrivel.manage

import android.os.Bundle
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView

class SubflowRefreshListener(
    private val fragment: ManageWebViewFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        ((fragment.binding!!.e as BetterWebView).binding.webView as BaseWebView)
            .evaluateJavascript("window.postMessage({ name: 'subflow-refresh' });", null)
    }
}
