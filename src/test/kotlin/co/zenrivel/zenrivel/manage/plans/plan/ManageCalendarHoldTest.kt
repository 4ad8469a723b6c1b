/*
 * Seeds a coach, a member with manage plans, an active program, a first session two days ahead and
 * unfinished first steps that point at that session. It then taps "Add to calendar" on the banner.
 * The test checks three things. Exactly one busy block is stored, seven days after the session and
 * of the same length. A resumed dialog shows the invite text. The member's ux_state gains a
 * "manage" entry.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the first steps (no plan yet), the calendar banner's "Add to calendar" blocks 30 minutes a week after the first session and says the invite is sent. */
@RunWith(RobolectricTestRunner::class)
class ManageCalendarHoldTest {

    @Test
    fun calendarHoldBlocksTimeAWeekAfterTheFirstSession() {
        AppTestSupport.backend()
        // The coach is passed as a map of id and first name, and that map fills the appointment's
        // participant, creator and participant_id.
        val coach = mapOf("id" to BackendStandIn.seedUser("coach@example.org", "x", mapOf("roles" to listOf("connect_coach"))).get("id").asInt, "first_name" to "Casey")
        AppTestSupport.signIn(mapOf("features" to listOf("manage_plans")))
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("connect_profiles", mapOf("coaching_program_cards" to listOf(ACTIVE_PROGRAM)), me)
        // Truncating to the hour makes formatted times exact. For example, a run at Monday 10:37
        // gives a start of Wednesday 10:00, so the hold is expected from the next Wednesday 10:00
        // to 10:30.
        val start = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach["id"], "participant" to coach, "creator" to coach, "title" to "First session", "requested_length" to 30,
            "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)), "canceled" to false, "complete" to false,
        ), me)
        BackendStandIn.seed("connect_ftux", mapOf(
            "completed" to false, "connect_ftux_items" to listOf(mapOf("id" to 1, "name" to "Meet your coach", "completed" to true)),
            "links" to mapOf("ftux_appointment" to mapOf("href" to BackendStandIn.start() + "/appointments/" + session.get("id").asInt)),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the calendar banner") { "Add to calendar" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }

        AppTestSupport.tap(main.window.decorView, "Add to calendar")

        AppTestSupport.waitUntil(what = "the calendar hold") { BackendStandIn.records("member_busy_blocks").isNotEmpty() }
        // single() fails if the tap stored more than one hold.
        val hold = BackendStandIn.records("member_busy_blocks").single()
        assertEquals(BackendStore.format(start.plus(7, ChronoUnit.DAYS)), hold.get("starts_at").asString)
        assertEquals(BackendStore.format(start.plus(7, ChronoUnit.DAYS).plus(30, ChronoUnit.MINUTES)), hold.get("ends_at").asString)
        // This is a lambda, so each call looks for a resumed dialog again instead of keeping a
        // stale reference.
        val invite = { fragments(main).filterIsInstance<DialogFragment>().firstOrNull { it.isResumed }?.view }
        AppTestSupport.waitUntil(what = "the invite dialog") { invite()?.isShown == true }
        assertTrue(AppTestSupport.texts(invite()!!, shownOnly = true).containsAll(listOf("Calendar invite sent", "Got it")))
        AppTestSupport.waitUntil(what = "the banner marked seen") { AppTestSupport.member().getAsJsonObject("ux_state")?.has("manage") == true }
    }
}
