package co.zenrivel.zenrivel.sessions.schedule

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.LaunchScheduleWithCoach
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.navigate
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E2: scheduling with the coach shows the coach's free 30-minute blocks on the chosen day. */
@RunWith(RobolectricTestRunner::class)
class ScheduleWithCoachTest {

    @Test
    fun schedulingShowsTheCoachsFreeTimes() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").first { it.get("email").asString == AppTestSupport.EMAIL }.get("id").asInt
        BackendStandIn.seed("track_assignments", mapOf("ended" to false,
            "track" to mapOf("allow_recurring_weekly45min_sessions" to false, "allowed_session_lengths" to mapOf("default" to listOf(30)))), me)
        val day = Instant.now().plus(3, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS)
        BackendStandIn.seed("time_slots", mapOf("coach_id" to coach, "starts_at" to BackendStore.format(day.plus(9, ChronoUnit.HOURS)),
            "ends_at" to BackendStore.format(day.plus(10, ChronoUnit.HOURS))))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment

        home.navigate(LaunchScheduleWithCoach(coach, Role.PRIMARY))

        AppTestSupport.waitUntil(what = "the calendar") { AppTestSupport.texts(main).any { it.matches(Regex("[A-Z][a-z]+ \\d{4}")) } }
        // The slot's day in the calendar: the last cell with its number early in a month, else the first.
        val date = day.atZone(java.time.ZoneId.systemDefault()).dayOfMonth.toString()
        val cells = views(main.window.decorView).filter { it.text.toString() == date }
        (if (date.toInt() < 15) cells.last() else cells.first()).performClick()

        AppTestSupport.waitUntil(what = "the coach's free blocks") { AppTestSupport.texts(main).containsAll(listOf("9:00 – 9:30 AM UTC", "9:30 – 10:00 AM UTC")) }
    }

    private fun views(view: android.view.View): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }
}
