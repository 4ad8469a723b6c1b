package co.zenrivel.zenrivel.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The assessment link opens the named assessment from the web app in a web view; its exit link returns to the app. */
@RunWith(RobolectricTestRunner::class)
class WebAssessmentTest {

    @Test
    fun assessmentLinkOpensTheWebAssessment() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/assessment_view?assessment_name=WholePersonAssessment"))).get())

        // The web view may not exist yet, and lastLoadedUrl stays null until it starts loading, so
        // the search is repeated until both hold.
        AppTestSupport.waitUntil(what = "the assessment") { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val web = webView(main.window.decorView)!!
        // The link's assessment_name WholePersonAssessment becomes the type
        // Assessments::WholePersonAssessment, with the colons percent-encoded as %3A%3A, on the
        // backend base. return_to=mobile is added.
        assertEquals("$base/assessments/new?type=Assessments%3A%3AWholePersonAssessment&return_to=mobile", shadowOf(web).lastLoadedUrl)

        // The finished assessment sends the page to the app's link: its message shows and the link's screen opens.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("zenrivel://member/sessions_view?message=Thanks"))
        // Both must hold: the web view is gone from the decor view, and a resumed
        // ScheduleListFragment is somewhere in the fragment tree.
        AppTestSupport.waitUntil(what = "the sessions list") { webView(main.window.decorView) == null && sessions((main as FragmentActivity).supportFragmentManager) }
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Searches each fragment, then its child fragments recursively, so a sessions list nested in a
     * container fragment still counts.
     */
    private fun sessions(fm: FragmentManager): Boolean = fm.fragments.any { (it is ScheduleListFragment && it.isResumed) || sessions(it.childFragmentManager) }

    /**
     * Built as a main-frame redirect without a gesture, as the page sending itself to the app's
     * link after finishing would be.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @After fun endSession() = AppTestSupport.endSession()

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
