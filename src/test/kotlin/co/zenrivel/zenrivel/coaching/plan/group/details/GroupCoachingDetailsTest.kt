/*
 * Seeds a coaching_circle series with two midday cohorts and opens the series view link. The test
 * checks the overview's title, subtitle, tabs and times block, then opens the Sessions tab and
 * waits for the curriculum. It goes on through "Choose a time", picks a time, registers, and
 * checks that exactly one registration is stored, for cohort 4.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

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

/** A coaching circle's link shows the series, its times and its sessions, and "Choose a time" goes on to registering for one. */
@RunWith(RobolectricTestRunner::class)
class GroupCoachingDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun coachingCircleShowsItsSessionsAndLeadsToRegistration() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // Both cohorts are at midday times.
        val series = seedSeries(base, "coaching_circle", listOf(cohort(4, 1, "12:00"), cohort(5, 3, "13:00")))

        val main = open(base, "/member/group_coaching_series_view?series_id=$series")

        // The times block is found by its opening words.
        AppTestSupport.waitUntil(what = "the circle's times") { shown(main).any { it.startsWith("Times to choose from") } }
        assertTrue(shown(main).containsAll(listOf("Leading Through Change", "Six weeks with peers", "Overview", "Sessions")))
        // The times block is a single shown string; lines() splits it at its line breaks, and
        // exactly three pieces must result.
        assertEquals(3, shown(main).single { it.startsWith("Times to choose from") }.lines().size)
        tap(main, "Sessions")
        // Session titles are compared as exact entries.
        AppTestSupport.waitUntil(what = "the curriculum") { shown(main).containsAll(listOf("Session 2", "Leading your team")) }
        tap(main, "Choose a time")
        AppTestSupport.waitUntil(what = "the cohorts") { shown(main).count { "Feb" in it && "PM" in it } >= 2 }
        // The first cohort's row is tapped, and its id 4 is checked at the end.
        tap(main, shown(main).first { "Feb 1" in it && "PM" in it })
        // Register follows the pick directly, with no warning or question in between.
        tap(main, "Register")
        AppTestSupport.waitUntil(what = "the confirmation") { "You are registered for Leading Through Change" in shown(main) }
        // Exactly one registration must exist, and it must be for cohort 4.
        assertEquals(4, BackendStandIn.records("group_coaching_registrations").single().get("group_coaching_cohort_id").asInt)
    }
}
