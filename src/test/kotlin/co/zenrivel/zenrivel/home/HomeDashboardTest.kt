/*
 * Launches the app signed in, with one message seeded for the member. It checks the header's
 * unread badge and Messages button, and that the four Home fragments are visible somewhere in the
 * nested fragment tree. It then checks that today's empty state shows its text and two buttons
 * whole and without overlap, and that Got it switches to the caught-up text. The private all
 * helper flattens child fragment managers so that fragments hosted inside other fragments are
 * counted.
 */
package co.zenrivel.zenrivel.home

import android.graphics.Rect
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

/**
 * The Home tab shows the unread-message badge in its header and hosts today's items, goals and goal actions; with
 * nothing for today, its empty state reads whole, and Got it leaves the caught-up text.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {

    @Test
    fun homeShowsUnreadBadgeAndItsSections() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        // The signed-in member is taken as the last users record. The member both sends and
        // receives the message, so the badge should read 1.
        val me = BackendStandIn.records("users").last().get("id").asInt
        BackendStandIn.seed("messages", mapOf("recipient_id" to me, "sender_id" to me, "body" to "Hello"))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // Kept as a lambda so that each wait queries the view again. It yields null while the
        // badge view is absent.
        val badge = { main.findViewById<TextView>(R.id.header_badge)?.text?.toString() }
        AppTestSupport.waitUntil(what = "the unread badge") { badge() == "1" }
        val messages = main.findViewById<View>(R.id.header_start_button)
        assertTrue(messages.isShown && messages.width > 0 && messages.contentDescription == "Messages")

        // isVisible leaves out fragments that are added but hidden or have no view.
        val shown: List<Class<*>> = all(main.supportFragmentManager.fragments).filter { it.isVisible }.map { it.javaClass }
        assertTrue(shown.containsAll(listOf(HomeFragment::class.java, TodayItemsFragment::class.java, GoalsFragment::class.java, GoalActionsFragment::class.java)))

        // Today's empty state: its text and both labelled buttons whole on screen, none over another.
        val root = main.window.decorView
        AppTestSupport.waitUntil(what = "today's empty state") { AppTestSupport.shown(root, "Nothing for today") != null }
        val rects = listOf("Nothing for today", "Got it", "Refresh").map { text ->
            val view = AppTestSupport.shown(root, text)!!
            // getGlobalVisibleRect returns false when none of the view is visible. A rect smaller
            // than the view means the view is partly clipped. Either case fails the assertion.
            Rect().also { assertTrue(view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height) }
        }
        // The !== comparison is by identity, so a rect is never tested against itself.
        // Rect.intersects needs a shared area, so rects that only touch at an edge still pass.
        assertTrue(rects.none { a -> rects.any { b -> a !== b && Rect.intersects(a, b) } })
        AppTestSupport.tap(root, "Got it")
        AppTestSupport.waitUntil(what = "the caught-up text") { AppTestSupport.shown(root, "You are all caught up") != null }
    }

    /**
     * Depth-first, with each fragment listed before its children.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
