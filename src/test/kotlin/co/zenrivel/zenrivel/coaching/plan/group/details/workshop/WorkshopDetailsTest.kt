/*
 * Seeds a workshop series with two cohorts and opens its view link. The test picks one time row
 * and registers, then checks that exactly one registration is stored, for cohort 5. "Find out
 * more" must then show the registered time by its exact row text.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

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

/** A workshop's link shows the workshop and its times; registering for a chosen time confirms it and the workshop then shows it. */
@RunWith(RobolectricTestRunner::class)
class WorkshopDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun registeringForAWorkshopTime() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val series = seedSeries(base, "workshop", listOf(cohort(4, 1, "12:00"), cohort(5, 3, "13:00")))

        val main = open(base, "/member/group_coaching_series_view?series_id=$series")

        // Exactly two rows may carry "60 min session", one for each cohort.
        AppTestSupport.waitUntil(what = "the workshop's times") { shown(main).count { "60 min session" in it } == 2 }
        assertTrue(shown(main).containsAll(listOf("Leading Through Change", "Six weeks with peers", "Choose a time")))
        // The whole row text is kept because the last check expects it word for word.
        val time = shown(main).first { "Feb 3" in it }
        tap(main, time)
        // Register follows the pick directly, with no warning in between.
        tap(main, "Register")
        AppTestSupport.waitUntil(what = "the confirmation") { "You are registered for Leading Through Change" in shown(main) }
        // single requires exactly one stored registration, and it must be for cohort 5.
        assertEquals(5, BackendStandIn.records("group_coaching_registrations").single().get("group_coaching_cohort_id").asInt)
        tap(main, "Find out more")
        // The shown text must be "You are registered for " followed by the exact row text tapped
        // earlier; a row reading "X" gives "You are registered for X".
        AppTestSupport.waitUntil(what = "the registered time") { "You are registered for $time" in shown(main) }
    }
}
