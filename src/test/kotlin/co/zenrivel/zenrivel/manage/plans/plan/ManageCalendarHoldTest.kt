package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L3: during the manage tour, adding the calendar hold blocks 30 minutes one week after the first session. */
@RunWith(RobolectricTestRunner::class)
class ManageCalendarHoldTest {

    @Test
    fun calendarHoldBlocksTimeAWeekAfterTheFirstSession() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("connect_coach")))
        AppTestSupport.signIn(mapOf("features" to listOf("manage_plans")))
        val me = AppTestSupport.member().get("id").asInt
        val start = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "canceled" to false, "complete" to false,
        ), me)
        BackendStandIn.seed("connect_profiles", mapOf("coaching_program_cards" to emptyList<Any>()), me)
        BackendStandIn.seed("connect_ftux", mapOf(
            "completed" to false, "connect_ftux_items" to emptyList<Any>(),
            "links" to mapOf("ftux_appointment" to mapOf("href" to BackendStandIn.start() + "/appointments/" + session.get("id").asInt)),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the tour with its first session") { planFragment(main)?.model?.manageState?.ftuxData?.ftuxAppointment != null }

        PlanActions(planFragment(main)!!, PlanActions.ACTION_ADD_MANAGE_CALENDAR).invoke()

        AppTestSupport.waitUntil(what = "the calendar hold") { BackendStandIn.records("member_busy_blocks").isNotEmpty() }
        val hold = BackendStandIn.records("member_busy_blocks").single()
        assertEquals(Date.from(start.plus(7, ChronoUnit.DAYS)).toString(), hold.get("starts_at").asString)
        assertEquals(Date.from(start.plus(7, ChronoUnit.DAYS).plus(30, ChronoUnit.MINUTES)).toString(), hold.get("ends_at").asString)
    }
}
