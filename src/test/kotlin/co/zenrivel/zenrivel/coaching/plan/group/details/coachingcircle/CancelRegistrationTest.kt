/*
 * Seeds a coaching_circle series whose two cohorts share one coach map, plus a registration of the
 * member in cohort 5, then opens the series view link. The overview must show the member's circle
 * with its coach and member count. Cancelling asks for confirmation first, marks the stored
 * registration canceled, and brings the page back to the times and "Choose a time".
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.cohort
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.seedSeries
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member registered in a coaching circle cancels from the circle's overview, after confirming, and may choose a time again. */
@RunWith(RobolectricTestRunner::class)
class CancelRegistrationTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun cancellingFromTheOverviewCancelsTheRegistration() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The same coach map is given to both cohorts, and its name must be shown on the member's
        // circle.
        val coach = mapOf("id" to 90, "name" to "Casey Coach")
        val series = seedSeries(base, "coaching_circle", listOf(cohort(4, 1, "12:00", coach), cohort(5, 3, "13:00", coach)))
        // This registration in cohort 5 is what makes the overview show the member's circle.
        BackendStandIn.seed("group_coaching_registrations", mapOf("group_coaching_cohort_id" to 5), me)

        val main = open(base, "/member/group_coaching_series_view?series_id=$series")

        // The circle block starts with "Your circle" and carries the registered cohort's day.
        AppTestSupport.waitUntil(what = "the member's circle") { shown(main).any { it.startsWith("Your circle") && "Feb 3" in it } }
        // "5 members registered" must be an exact entry among the shown texts.
        assertTrue(shown(main).containsAll(listOf("Casey Coach", "5 members registered")))
        tap(main, "Cancel registration")
        AppTestSupport.waitUntil(what = "the question") { "You will be removed from Leading Through Change." in shown(main) }
        tap(main, "Yes, cancel")
        // The record stays in place with canceled set to true, so single still finds exactly one.
        // A missing canceled field gives null and keeps the wait going.
        AppTestSupport.waitUntil(what = "the cancellation") { BackendStandIn.records("group_coaching_registrations").single().get("canceled")?.asBoolean == true }
        // Both the times block and the "Choose a time" button must come back.
        AppTestSupport.waitUntil(what = "the times again") { shown(main).any { it.startsWith("Times to choose from") } && "Choose a time" in shown(main) }
    }
}
