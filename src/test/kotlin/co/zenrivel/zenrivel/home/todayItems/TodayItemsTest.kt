package co.zenrivel.zenrivel.home.todayItems

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.focusareas.FocusAreasFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C2: Home lists today's items from /today_items, leaving out those whose link the app can't open; a card opens its link. */
@RunWith(RobolectricTestRunner::class)
class TodayItemsTest {

    @Test
    fun todayItemsWithAnOpenableLinkAreListed() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        item(me, "Breathe for five minutes", "$url/member/focus_areas")
        item(me, "Unknown task", "$url/member/no_such_view")
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "today's items") { "Breathe for five minutes" in AppTestSupport.texts(main) }
        assertFalse("Unknown task" in AppTestSupport.texts(main))
        // Tapping the card opens the item's link.
        val card = main.findViewById<View>(R.id.card_view)
        assertTrue(card.width > 0 && card.height > 0)
        card.press()
        fun shown(list: List<Fragment>): Boolean = list.any { it is FocusAreasFragment && it.isVisible || shown(it.childFragmentManager.fragments) }
        AppTestSupport.waitUntil(what = "the item's screen") { shown((main as FragmentActivity).supportFragmentManager.fragments) }
    }

    private fun item(owner: Int, title: String, link: String) = BackendStandIn.seed("today_items", mapOf(
        "item_id" to 7, "item_type" to "activity", "title" to title, "is_viewed" to false, "is_dismissable" to true,
        "is_completable" to true, "links" to mapOf("call_to_action_deeplink" to mapOf("href" to link))), owner)
}
