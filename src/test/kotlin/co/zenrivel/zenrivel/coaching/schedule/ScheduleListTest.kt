package co.zenrivel.zenrivel.coaching.schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import com.google.android.material.tabs.TabLayout
import java.time.Instant
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1: the Schedule tab lists the member's upcoming sessions. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun scheduleTabListsTheUpcomingSession() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("roles" to listOf("coach"), "name" to "Casey Coach")).get("id").asInt
        val start = Instant.now().plusSeconds(86_400)
        BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
            "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach),
            "participant" to mapOf("id" to coach, "name" to "Casey Coach")), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }

        tabs.getTabAt(tabs.tabCount - 1)!!.select()

        AppTestSupport.waitUntil(what = "the upcoming session") {
            fragments(main.supportFragmentManager.fragments).filterIsInstance<ScheduleListFragment>().any { it.isVisible }
                && AppTestSupport.texts(main).any { "Casey" in it }
        }
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
