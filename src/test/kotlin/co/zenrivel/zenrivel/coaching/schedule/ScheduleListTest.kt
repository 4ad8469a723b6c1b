package co.zenrivel.zenrivel.coaching.schedule

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.sessions.details.SessionDetailsFragment
import com.google.android.material.tabs.TabLayout
import java.time.Instant
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1: the Schedule tab lists the member's upcoming sessions, and a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun tappingAnUpcomingSessionOpensIt() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("roles" to listOf("coach"), "name" to "Casey Coach", "first_name" to "Casey")).get("id").asInt
        val start = Instant.now().plusSeconds(86_400)
        BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
            "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach),
            "participant" to mapOf("id" to coach, "name" to "Casey Coach")), me)
        val main = openScheduleTab()
        AppTestSupport.waitUntil(what = "the upcoming session") { AppTestSupport.texts(main).any { "Casey" in it } }
        val list = main.findViewById<ViewGroup>(R.id.schedule_recycler)

        (0 until list.childCount).map { list.getChildAt(it) }.single { row -> shownTexts(row).any { "Casey" in it.text } }.performClick()

        AppTestSupport.waitUntil(what = "the session's details") { fragments(main).any { it is SessionDetailsFragment && it.isResumed } }
    }

    companion object {
        /** Opens the Schedule tab from the launcher. */
        fun openScheduleTab(): FragmentActivity {
            val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
            val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
            AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }
            tabs.getTabAt(tabs.tabCount - 1)!!.select()
            AppTestSupport.waitUntil(what = "the schedule tab") { fragments(main).any { it is ScheduleListFragment && it.isVisible } }
            return main
        }

        fun shownTexts(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view).filter { it.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun fragments(main: FragmentActivity): List<Fragment> = fragments(main.supportFragmentManager.fragments)

        private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    }
}
