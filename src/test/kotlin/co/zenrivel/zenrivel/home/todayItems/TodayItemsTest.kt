package co.zenrivel.zenrivel.home.todayItems

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.focusareas.FocusAreasFragment
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home lists today's items from /today_items, leaving out those whose link the app can't open; Add to today says this version can't add one; a card opens its link. */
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
        // Add to today opens the app's own sheet for what this version can't do yet; Close returns to the list.
        main.findViewById<View>(R.id.today_items_add_button).also { assertEquals("Add to today", it.contentDescription) }.press()
        val sheet = { fragments((main as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<GenericDialogBottomSheet>().singleOrNull() }
        AppTestSupport.waitUntil(what = "the unavailable sheet") { sheet()?.view?.let { "This feature is not available in this version of the app." in AppTestSupport.texts(it, shownOnly = true) } == true }
        AppTestSupport.tap(sheet()!!.requireView(), "Close")
        AppTestSupport.waitUntil(what = "the sheet to close") { sheet() == null }
        // Tapping the card opens the item's link.
        val card = main.findViewById<View>(R.id.card_view)
        assertTrue(card.width > 0 && card.height > 0)
        card.press()
        AppTestSupport.waitUntil(what = "the item's screen") { fragments((main as FragmentActivity).supportFragmentManager.fragments).any { it is FocusAreasFragment && it.isVisible } }
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun item(owner: Int, title: String, link: String) = BackendStandIn.seed("today_items", mapOf(
        "item_id" to 7, "item_type" to "activity", "title" to title, "is_viewed" to false, "is_dismissable" to true,
        "is_completable" to true, "links" to mapOf("call_to_action_deeplink" to mapOf("href" to link))), owner)
}
