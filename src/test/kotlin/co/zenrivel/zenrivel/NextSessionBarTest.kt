/*
 * Seeds a 30-minute appointment that starts three minutes from now, between the member and a coach
 * named Casey, and launches to the main screen. It waits for the bar's countdown text, taps Join
 * now, and checks that VideoChatActivity is the next activity started.
 */
package co.zenrivel.zenrivel

import backend.BackendStandIn
import co.zenrivel.zenrivel.videochat.VideoChatActivity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With a session starting in a few minutes, the main screen's bar says it starts soon, and its Join now button joins the call. */
@RunWith(RobolectricTestRunner::class)
class NextSessionBarTest {

    @Test
    fun sessionStartingSoonShowsTheBar() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        // The coach's whole record is kept, since it is seeded below as the appointment's
        // participant and creator as well as by id.
        val casey = BackendStandIn.seedUser("coach@example.org", "pw", mapOf("roles" to listOf("coach"), "first_name" to "Casey"))
        val coach = casey.get("id").asInt
        // 180 seconds ahead, which the test expects to fall within the bar's window.
        val start = Instant.now().plusSeconds(180)
        BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
            "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach),
            "participant" to casey, "creator" to casey), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        // Only the prefix is matched, as the rest of the text depends on the time left.
        AppTestSupport.waitUntil(what = "the next-session bar") { AppTestSupport.texts(main).any { it.startsWith("Your session starts in") } }
        AppTestSupport.tap(main.window.decorView, "Join now")
        AppTestSupport.waitUntil(what = "the call screen") { shadowOf(main).peekNextStartedActivity() != null }
        // Only the started intent's target class is checked; the call activity itself is not
        // built.
        assertEquals(VideoChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
