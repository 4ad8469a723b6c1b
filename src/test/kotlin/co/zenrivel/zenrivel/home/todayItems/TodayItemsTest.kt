package co.zenrivel.zenrivel.home.todayItems

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C2: Home lists today's items from /today_items, leaving out those whose link the app can't open. */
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
    }

    private fun item(owner: Int, title: String, link: String) = BackendStandIn.seed("today_items", mapOf(
        "item_id" to 7, "item_type" to "activity", "title" to title, "is_viewed" to false, "is_dismissable" to true,
        "is_completable" to true, "links" to mapOf("call_to_action_deeplink" to mapOf("href" to link))), owner)
}
