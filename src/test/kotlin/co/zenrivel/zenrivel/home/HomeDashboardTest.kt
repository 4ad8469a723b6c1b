package co.zenrivel.zenrivel.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.goalactions.GoalActionsFragment
import co.zenrivel.zenrivel.home.goals.GoalsFragment
import co.zenrivel.zenrivel.home.todayItems.TodayItemsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1: the Home tab shows the unread-message badge in its header and hosts today's items, goals and goal actions. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {

    @Test
    fun homeShowsUnreadBadgeAndItsSections() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        BackendStandIn.seed("messages", mapOf("recipient_id" to me, "sender_id" to me, "body" to "Hello"))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val badge = { main.findViewById<TextView>(R.id.header_badge)?.text?.toString() }
        AppTestSupport.waitUntil(what = "the unread badge") { badge() == "1" }
        val messages = main.findViewById<View>(R.id.header_start_button)
        assertTrue(messages.isShown && messages.width > 0 && messages.contentDescription == "Messages")

        val shown: List<Class<*>> = all(main.supportFragmentManager.fragments).filter { it.isVisible }.map { it.javaClass }
        assertTrue(shown.containsAll(listOf(HomeFragment::class.java, TodayItemsFragment::class.java, GoalsFragment::class.java, GoalActionsFragment::class.java)))
    }

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
