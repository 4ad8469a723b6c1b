/*
 * Seeds a coach and a session that began a minute ago, signs in a member with the web video
 * feature, opens the session from the home fragment and presses the start button. It then searches
 * every nested fragment for the web call fragment and checks the URL its WebView last loaded.
 */
package co.zenrivel.zenrivel.videochat.webview

import co.zenrivel.zenrivel.AppTestSupport.press
import android.Manifest
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With web video sessions on, joining opens the call screen in a web view, which loads the session's call once started. */
@RunWith(RobolectricTestRunner::class)
class WebVideoSessionTest {

    @Test
    fun joiningRunsTheCallInTheWebView() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach")))
        // This feature flag in the member's features is what turns on the web call screen.
        AppTestSupport.signIn(mapOf("features" to listOf("webview_video_sessions_test")))
        val me = AppTestSupport.member().get("id").asInt
        // Starting one minute ago with a 30-minute length puts the session in progress, so it can
        // be joined.
        val start = Instant.now().minus(1, ChronoUnit.MINUTES)
        // call_id 57 is the value the loaded URL must end with, as /calls/57.
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "call_id" to 57,
        ), me).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // Permissions are granted before the press, so the call screen finds them already granted.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        main.findViewById<View>(R.id.startCall).press()
        // The web fragment is nested, so the search goes through all() rather than only the
        // activity's top-level fragments.
        AppTestSupport.waitUntil(what = "the web call screen") { all(main.supportFragmentManager.fragments).any { it is VideoChatWebFragment && it.isResumed } }
        main.findViewById<View>(R.id.videoControlsLayout).press()

        val web = all(main.supportFragmentManager.fragments).filterIsInstance<VideoChatWebFragment>().single().requireView()
        val url = shadowOf(views(web).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.endsWith("/calls/57"))
    }

    /**
     * Flattens fragments depth first, with each parent before its children, through every child
     * fragment manager.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Returns every view, groups included, which is how the WebView is found.
     */
    private fun views(view: View): List<View> = listOf(view) +
        ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @After fun endSession() = AppTestSupport.endSession()
}
