package co.zenrivel.zenrivel

import backend.BackendStandIn
import java.time.Instant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B5: with a session starting in a few minutes, the main screen's bar says it starts soon. */
@RunWith(RobolectricTestRunner::class)
class NextSessionBarTest {

    @Test
    fun sessionStartingSoonShowsTheBar() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "pw", mapOf("roles" to listOf("coach"), "first_name" to "Casey")).get("id").asInt
        val start = Instant.now().plusSeconds(180)
        BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
            "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach)), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the next-session bar") { AppTestSupport.texts(main).any { it.startsWith("Your session starts in") } }
    }
}
