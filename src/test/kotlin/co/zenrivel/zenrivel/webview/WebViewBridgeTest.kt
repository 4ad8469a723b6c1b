package co.zenrivel.zenrivel.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** O3: an in-app web subflow hands the page's zenrivel:// link to the app, which opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {

    @Test
    fun appLinkFromThePageOpensItsScreen() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/care_onboarding"))).get()) as FragmentActivity
        // A lambda, so each call searches afresh: the web fragment and its view can appear or be
        // replaced while waiting.
        val web = { all(main.supportFragmentManager.fragments).filterIsInstance<WebFragment>().firstOrNull { it.isVisible }?.view?.let { find(it) } }
        AppTestSupport.waitUntil(what = "the care onboarding page") { web()?.let { shadowOf(it).lastLoadedUrl }?.contains("/member/care_onboarding") == true }

        val page = web()!!
        // True from shouldOverrideUrlLoading means the client handles the link itself instead of
        // letting the web view load it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request("zenrivel://member/sessions_view")))
        AppTestSupport.waitUntil(what = "the sessions list") { all(main.supportFragmentManager.fragments).any { it is ScheduleListFragment && it.isVisible } }
    }

    /**
     * Built as a tapped link (gesture, not a redirect) in the main frame.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Flattens the fragment tree, each fragment followed by all its descendants, so nested
     * fragments are found too.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @After fun endSession() = AppTestSupport.endSession()
}
