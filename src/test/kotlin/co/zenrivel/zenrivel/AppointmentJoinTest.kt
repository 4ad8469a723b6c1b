/*
 * Seeds two appointments for the signed-in member: one that has ended, and one just started whose
 * links hold a null start_call. It then drives the main screen's NavigationViewModel to join each
 * one. Before each join, the model's user gets a different preferredContactMethod. The outcome is
 * read from the latest toast.
 */
package co.zenrivel.zenrivel

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.navigation.NavigationPath
import java.time.Instant
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Joining a session by its link says when it has ended (even for in-app calls), and when an external-app call has no link yet. */
@RunWith(RobolectricTestRunner::class)
class AppointmentJoinTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun endedSessionOrMissingCallLinkIsExplained() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        // signIn seeds the member, so the last users record gives the member's id.
        val me = BackendStandIn.records("users").last().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "pw", mapOf("roles" to listOf("coach"))).get("id").asInt
        // Each session ends 1800 seconds after it starts. Started 45 minutes ago, it ended 15
        // minutes ago; started 1 minute ago, it is still running.
        fun session(startedMinutesAgo: Long, links: Map<String, Any?> = emptyMap()): Int {
            val start = Instant.now().minusSeconds(startedMinutesAgo * 60)
            return BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
                "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plusSeconds(1800)), "links" to links), me).get("id").asInt
        }
        val ended = session(45)
        val withoutLink = session(1, mapOf("start_call" to null))
        // next waits for the launcher's first activity to finish, then builds the activity it
        // started, which hosts the navigation fragment.
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val host = main.supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        val model = (host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment).model
        // currentData is overwritten only after the member's data has loaded, so the load cannot
        // replace the change.
        AppTestSupport.waitUntil(what = "the member's data") { model.dataLoaded.value == true }
        fun join(session: Int, contact: String, toast: String) {
            // Only preferredContactMethod changes on a copy of the current user; all other data
            // stays as loaded.
            model.currentData = model.currentData.let { it.copy(user = it.user.copy(preferredContactMethod = contact)) }
            model.followNavigationPath(NavigationPath.JoinVideoChatSession(session))
            AppTestSupport.waitUntil(what = "the message \"$toast\"") { ShadowToast.getTextOfLatestToast() == toast }
        }

        // The ended session is reported as ended even with contact platform. The running session,
        // with a null start_call and contact zoom, gets the link-not-ready message.
        join(ended, "platform", "This session has ended.")
        join(withoutLink, "zoom", "The video link for this session will be available soon.")
    }
}
