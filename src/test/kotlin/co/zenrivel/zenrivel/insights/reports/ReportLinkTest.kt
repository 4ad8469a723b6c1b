/*
 * Opens the report deep link with assessment_id=42 for a member with the ixvetor_member feature,
 * and checks the URL that the WebView loads. webView() searches the view tree depth-first for the
 * first WebView, and Robolectric's shadow records the last URL it loaded.
 */
package co.zenrivel.zenrivel.insights.reports

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report link opens the assessment's report from the web app. */
@RunWith(RobolectricTestRunner::class)
class ReportLinkTest {

    @Test
    fun reportLinkOpensTheAssessmentReport() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/report_view?assessment_id=42"))).get())

        // Waits until a WebView exists and has loaded a page; the shadow's lastLoadedUrl is null
        // before that.
        AppTestSupport.waitUntil(what = "the report") { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The id from the link goes into the path, so 42 gives base followed by /assessments/42.
        assertEquals("$base/assessments/42", shadowOf(webView(main.window.decorView)!!).lastLoadedUrl)
    }

    /**
     * Returns the view itself if it is a WebView; otherwise it returns the first match among its
     * children, or null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
