package co.zenrivel.zenrivel.resources

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The resource link looks the resource up and opens a content resource in the in-app web view. */
@RunWith(RobolectricTestRunner::class)
class ResourceResolverTest {

    @Test
    fun resourceLinkOpensContentInWebView() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val page = "$base/content/breathing"
        // url and the self link hold the same page, and the test expects that page to be what the
        // web view loads.
        val resource = BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to "Breathing",
            "url" to page, "links" to mapOf("self" to mapOf("href" to page))))
        val link = "https://example.org/member/resource_view?resource_id=${resource.get("id").asInt}"

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get())

        // Waits until some web view exists and has loaded a url, then checks that url against the
        // seeded page.
        AppTestSupport.waitUntil(what = "the resource's web view") { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(page, shadowOf(webView(main.window.decorView)!!).lastLoadedUrl)
    }

    /**
     * Returns the first WebView in a depth-first walk: the view itself if it is one, else the
     * first match among its children, else null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
