package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.ui.activities.BaseFragmentActivity
import co.zenrivel.zenrivel.webview.GenericWebViewFragment

/** Shows a web page in the app; the intent's extras (URL_KEY) are the page's arguments. */
class InAppBrowserActivity : BaseFragmentActivity<GenericWebViewFragment>() {
    override fun createFragment(): BaseFragment = GenericWebViewFragment().apply { arguments = intent.extras }
}
