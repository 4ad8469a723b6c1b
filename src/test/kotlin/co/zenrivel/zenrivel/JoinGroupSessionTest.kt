/*
 * Seeds a group coaching cohort with a meeting URL and one workshop session. It opens the app at
 * the cohort's join deep link, confirms the dialog, and checks the ACTION_VIEW intent that
 * follows. open, shown and tap come from CoachingTestSupport and are called on the activity.
 */
package co.zenrivel.zenrivel

import android.content.Intent
import backend.BackendStandIn
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workshop's join link asks first, and "Open the workshop" opens the live session's meeting outside the app. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupSessionTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun joiningAWorkshopOpensItsMeetingOnceConfirmed() {
        // The string backend returns serves both as the base for the cohort's registration link
        // and as the base of the deep link.
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val meeting = "https://meetings.example.org/j/2718281828"
        // coach is null and the session's links are empty. Of the seeded fields, the assertions
        // check only meeting_url.
        val cohort = BackendStandIn.seed("group_coaching_cohorts", mapOf(
            "ended" to false, "coach" to null, "meeting_url" to meeting,
            "links" to mapOf("new_group_coaching_registration" to mapOf("href" to "$base/group_coaching_registrations")),
            "group_coaching_sessions" to listOf(mapOf("id" to 1, "starts_at" to "2030-01-01T10:00:00.000Z", "ends_at" to "2030-01-01T11:00:00.000Z",
                "intervention_type" to "workshop", "session_number" to 1, "links" to emptyMap<String, Any>())),
        )).get("id").asInt

        val main = open(base, "/member/group_coaching_session_join?cohort_id=$cohort")

        // Waits for the dialog title before tapping, so the button is searched for only once the
        // dialog is up.
        AppTestSupport.waitUntil(what = "the workshop's join dialog") { "Join the live workshop" in shown(main) }
        tap(main, "Open the workshop")
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it on
        // the next line.
        AppTestSupport.waitUntil(what = "the meeting") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent's data must match the seeded meeting_url exactly.
        assertEquals(meeting, intent.dataString)
    }
}
