/*
 * Launches with one upcoming appointment so the hub's data has a nextSession to copy. Once the
 * main fragment's model has a contentState, the test takes that NavigationViewModel. Each case
 * then sets a hand-built copy of currentData, calls updateUiState and compares the state it
 * yields.
 */
package co.zenrivel.zenrivel

import backend.BackendStandIn
import co.zenrivel.zenrivel.models.User
import java.time.Instant
import java.util.Date
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's state by how near the next session is, whether it can be joined in the app, and a direct payer's sessions left. */
@RunWith(RobolectricTestRunner::class)
class SessionHubStateTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun hubStateFollowsTimeJoinabilityAndSessionsLeft() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "pw", mapOf("roles" to listOf("coach"))).get("id").asInt
        val start = Instant.now().plusSeconds(180)
        BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
            "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach)), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        lateinit var model: NavigationViewModel
        // The first child of the primary navigation fragment should be the MainFragment. The wait
        // ends only when its model has published a content state, and keeps that model.
        AppTestSupport.waitUntil(what = "the hub") {
            val fragment = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
            (fragment as? MainFragment)?.model?.contentState?.value?.also { model = fragment.model } != null
        }
        val data = model.currentData
        fun state(inSeconds: Long?, contact: String? = "platform", directPayer: Boolean = false,
                  classification: User.SubscriptionClassification? = null, left: Int? = null): Any? {
            // inSeconds is relative to now: negative means the session started that long ago, and
            // null means no next session.
            val next = inSeconds?.let { data.nextSession!!.copy(startsAt = Date(System.currentTimeMillis() + it * 1000)) }
            // Every call rebuilds from the captured data and sets hasSubscription, so no override
            // carries into the next case.
            model.currentData = data.copy(hasSubscription = true, nextSession = next, user = data.user.copy(preferredContactMethod = contact,
                directPayer = directPayer, subscriptionSessionsPerMonthClassification = classification, monthlyAppointmentsRemaining = left))
            // updateUiState is called directly, so contentState already reflects the new data when
            // it is read.
            model.updateUiState()
            return model.contentState.value
        }

        // 90 seconds after start with contact platform, the hub offers to join now; the same
        // moment with phone contact only says it is starting.
        assertEquals(SessionHubJoinNow, state(-90))
        // 210 seconds is 3.5 minutes and shows as 3; the phone case gives the view-only form of
        // the same count.
        assertEquals(JoinSessionSoon(3), state(210))
        assertEquals(SessionHubStartingNow, state(-90, contact = "phone"))
        assertEquals(ViewSessionStartsSoon(3), state(210, contact = "phone"))
        // 600 seconds out hides the hub. No session hides it too, unless the member is a direct
        // payer, who is prompted to schedule.
        assertEquals(SessionHubHidden, state(600))
        assertEquals(SessionHubHidden, state(null))
        assertEquals(SessionHubSchedule, state(null, directPayer = true))
        // On a LIMITED plan, 2 sessions left gives a nudge with that count, and 0 left switches to
        // the no-sessions state.
        assertEquals(ScheduleSessionRemainingSessionsNudge(2), state(null, directPayer = true, classification = User.SubscriptionClassification.LIMITED, left = 2))
        assertEquals(SessionHubNoSessionsRemaining, state(null, directPayer = true, classification = User.SubscriptionClassification.LIMITED, left = 0))
    }
}
