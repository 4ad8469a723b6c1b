/*
 * Checks the Schedule tab's empty state from start to finish under Robolectric. The test starts
 * the backend, signs in and opens the tab through ScheduleListTest's shared companion helpers. It
 * then waits for "No upcoming sessions", presses "Schedule a session" and waits for a resumed
 * ExperiencesFragment. Nothing is seeded, so the member has no appointments to list.
 */
package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListTest.Companion.fragments
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListTest.Companion.openScheduleTab
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListTest.Companion.shownTexts
import co.zenrivel.zenrivel.discover.experiences.ExperiencesFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With no sessions booked the Schedule tab says so and its button opens the coaching plan to book one. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListEmptyTest {

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun withNoSessionsTheTabOffersToBookOne() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = openScheduleTab()
        AppTestSupport.waitUntil(what = "the empty state") { AppTestSupport.texts(main).contains("No upcoming sessions") }

        // single throws if the label is found on no shown TextView, or on more than one, so the
        // press targets exactly one button.
        shownTexts(main.window.decorView).single { it.text == "Schedule a session" }.press()

        // fragments walks child fragment managers as well, so an ExperiencesFragment nested under
        // the navigation host is found; it must also be resumed.
        AppTestSupport.waitUntil(what = "the coaching plan") { fragments(main).any { it is ExperiencesFragment && it.isResumed } }
    }
}
