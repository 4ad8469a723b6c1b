/*
 * Seeds a coach named Casey and a plan with an active program, and assigns the coach as the
 * member's primary coach. It then taps "Schedule" on the card reading "Schedule with Casey". The
 * test waits until the resumed web fragment shows the coach's scheduling page, addressed by the
 * coach's id, with subflow=true.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan's coach card, "Schedule with" the coach by name, opens scheduling with the member's manage coach. */
@RunWith(RobolectricTestRunner::class)
class ManageScheduleTest {

    @Test
    fun scheduleCardOpensTheCoachsScheduling() {
        val base = AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Casey", "roles" to listOf("connect_coach"))).get("id").asInt
        // seedPlan signs in the member and returns the member's id, which keys the coach
        // assignment.
        val me = seedPlan(cards = listOf(ACTIVE_PROGRAM))
        BackendStandIn.seed("coach_assignments", mapOf("coach_id" to coach, "role" to "primary"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the coach card") { "Schedule with Casey" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }

        AppTestSupport.tap(main.window.decorView, "Schedule")

        // page() returns null until a ManageWebViewFragment is resumed, so the wait keeps polling
        // until the web page opens.
        AppTestSupport.waitUntil(what = "scheduling") { page(main) == "$base/frontend/connect/coaching-sessions/coach/$coach/schedule?subflow=true" }
    }
}
