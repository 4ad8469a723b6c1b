/*
 * Signs in with group_coaching_registration_limit set to 1 and seeds a coaching_circle series with
 * two cohorts, 4 at 12:00 and 5 at 22:00. The test opens the registration link and picks a time
 * row. It gets past the working-hours warning with "Register anyway", then answers the last-circle
 * question with "Register". Finally it checks that exactly one registration is stored, for cohort
 * 5.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.cohort
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.seedSeries
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The registration link lists the series' cohorts; a time outside working hours is warned about, and a member with one
 * coaching circle left is asked before using it; registering stores the registration and confirms it.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCoachingCohortsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun registeringForALateTimeWithTheLastCircleLeft() {
        val base = AppTestSupport.backend()
        // A limit of 1 is what leads to the question about the last coaching circle later in the
        // flow.
        AppTestSupport.signIn(mapOf("group_coaching_registration_limit" to 1))
        // Cohort 5 meets at 22:00, the late time that draws the warning, and cohort 4 meets at
        // 12:00.
        val series = seedSeries(base, "coaching_circle", listOf(cohort(4, 1, "12:00"), cohort(5, 3, "22:00")))

        val main = open(base, "/member/group_coaching_series_registration?series_id=$series")

        // Waits for at least two time rows, each carrying a month and a PM marker.
        AppTestSupport.waitUntil(what = "the cohorts") { shown(main).count { "Feb" in it && "PM" in it } >= 2 }
        // The row is found by its day and PM marker, and its full text is passed to tap.
        tap(main, shown(main).first { "Feb 3" in it && "PM" in it })
        AppTestSupport.waitUntil(what = "the working hours warning") { "This cohort meets outside your usual working hours." in shown(main) }
        tap(main, "Register anyway")
        AppTestSupport.waitUntil(what = "the last circle's question") { "Your last coaching circle" in shown(main) }
        // Both answers must be offered before one is chosen.
        assertTrue(shown(main).containsAll(listOf("Register", "Not now")))
        tap(main, "Register")
        AppTestSupport.waitUntil(what = "the confirmation") { "You are registered for Leading Through Change" in shown(main) }
        // single fails if no registration or more than one was stored, and the id 5 ties the
        // registration to the late cohort.
        assertEquals(5, BackendStandIn.records("group_coaching_registrations").single().get("group_coaching_cohort_id").asInt)
    }
}
