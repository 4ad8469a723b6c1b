package co.zenrivel.zenrivel.sessions.details

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.session.SessionAction
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E3: opening a session with the confirm action shows it and confirms it on the backend. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsTest {

    @Test
    fun confirmActionConfirmsTheSession() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach")))
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val start = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "canceled" to false, "complete" to false, "confirmed" to false,
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment

        home.navigateToAppointment(session.get("id").asInt, SessionAction.Confirm, null)

        AppTestSupport.waitUntil(what = "the confirmed session") { BackendStandIn.records("appointments").single().get("confirmed")?.asBoolean == true }
        AppTestSupport.waitUntil(what = "the session's title") { AppTestSupport.texts(main).any { "Casey Coach" in it } }
    }
}
