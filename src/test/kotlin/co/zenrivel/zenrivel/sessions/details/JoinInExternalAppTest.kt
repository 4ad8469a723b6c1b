/*
 * Seeds a coach and a half-hour session that began a minute ago with a meeting_url. It signs in a
 * member whose preferred contact method is zoom, opens the session's details and presses the
 * start-call button. The next activity started must be an ACTION_VIEW intent for that meeting url.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member who prefers Zoom joins through the call's redirect, which opens the meeting in the external app. */
@RunWith(RobolectricTestRunner::class)
class JoinInExternalAppTest {

    @Test
    fun joiningOpensTheMeetingTheCallRedirectsTo() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach")))
        AppTestSupport.signIn(mapOf("preferred_contact_method" to "zoom"))
        val me = AppTestSupport.member().get("id").asInt
        // Starting one minute in the past puts the session in progress, with 29 of its 30 minutes
        // left.
        val start = Instant.now().minus(1, ChronoUnit.MINUTES)
        val meeting = "https://meetings.example.org/j/4815162342"
        // The session is seeded for the member, with the coach as participant and creator, and
        // carries the meeting url the join must open.
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "meeting_url" to meeting,
        ), me).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // The main activity holds one host fragment whose only child is MainFragment; single()
        // fails if that tree differs.
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        // The coach's name on screen shows the session details have loaded before the button is
        // pressed.
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        main.findViewById<android.view.View>(R.id.startCall).press()

        // peek leaves the intent queued so the next line can take it.
        AppTestSupport.waitUntil(what = "the external app") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(meeting, intent.dataString)
    }

    @After fun endSession() = AppTestSupport.endSession()
}
