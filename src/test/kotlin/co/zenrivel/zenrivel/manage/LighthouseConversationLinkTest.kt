/*
 * Launches the app with a VIEW intent for a web conversation link while a member is signed in. It
 * then checks that a web view somewhere under the next activity's window loads the web app's
 * conversation page. The conversation_id query value becomes a path segment of that page, with
 * subflow=true added.
 */
package co.zenrivel.zenrivel.manage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Lighthouse conversation link opens that conversation of the web app in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class LighthouseConversationLinkTest {

    @Test
    fun conversationLinkOpensTheChatInTheWebView() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/lighthouse_conversation_view?conversation_id=c-42"))).get())

        // lastLoadedUrl stays null until the web view has loaded something, and the load happens
        // asynchronously after launch.
        AppTestSupport.waitUntil(what = "the chat") { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("$base/frontend/grow/lighthouse/conversations/c-42?subflow=true", shadowOf(webView(main.window.decorView)!!).lastLoadedUrl)
    }

    /**
     * This searches depth first and returns the first WebView found, or null if there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @After fun endSession() = AppTestSupport.endSession()
}
