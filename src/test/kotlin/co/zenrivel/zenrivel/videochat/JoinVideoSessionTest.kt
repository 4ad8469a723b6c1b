package co.zenrivel.zenrivel.videochat

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F1/F5: joining a session that is starting opens the in-app call, which fetches the call and reports the client. */
@RunWith(RobolectricTestRunner::class)
class JoinVideoSessionTest {

    @Test
    fun joiningOpensTheCallAndSendsClientInfo() {
        AppTestSupport.backend()
        val avatar = mapOf("links" to mapOf("thumbnail" to mapOf("href" to "${AppTestSupport.backend()}/uploads/coach.png")))
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"), "avatar" to avatar))
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").first { it.get("email").asString == AppTestSupport.EMAIL }.get("id").asInt
        val start = Instant.now().minus(1, ChronoUnit.MINUTES)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "call_id" to 0,
        ), me).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        main.findViewById<android.view.View>(R.id.startCall).performClick()

        AppTestSupport.waitUntil(what = "the call screen") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, intent.component!!.className)
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(VideoChatActivity::class.java, intent).setup()
        AppTestSupport.waitUntil(what = "the call's client info") {
            BackendStandIn.records("appointments").single().let { it.has("call_session_id") && it.has("member_client_info") }
        }
    }
}
