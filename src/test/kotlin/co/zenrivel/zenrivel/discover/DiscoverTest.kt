/*
 * Seeds one focus area, a recommendation in it, a trending and a non-trending resource, and two
 * open group coaching series. It then launches the app on the explore_view link. Because
 * off-screen rows of a RecyclerView are not bound, the helpers walk the list position by position.
 * seen collects the texts at every position, while tap stops at the first position showing its
 * text and presses the nearest clickable ancestor. Both rely on scroll's manual measure and layout
 * after each jump. The non-trending "Time blocks" is expected only after the Empathy topic is
 * opened.
 */
package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The explore link opens the Discover tab with the coaching experiences, the topics, the trending resources, the
 * recommendations of the member's focus areas with their durations and the upcoming workshops; a topic lists its resources.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    @Test
    fun discoverShowsItsSectionsAndATopicListsItsResources() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // Id 3 is the focus area that the recommendation and both resources refer to.
        BackendStandIn.seed("growth_focus_areas", mapOf("id" to 3, "name" to "Empathy", "image_url" to "$base/images/empathy.png",
            "background_hex_color" to "#ffffff", "foreground_hex_color" to "#000000"))
        // A duration of 5 with the verb "read" is expected to render as "5 min read".
        BackendStandIn.seed("growth_recommendations", mapOf("recommended_item_type" to "Resource", "recommended_item_id" to 7,
            "image_url" to "$base/images/7.png", "title" to "Listening well", "description" to "Hear what is said", "duration" to 5,
            "verb" to "read", "growth_focus_area_selection" to null,
            "growth_focus_area" to mapOf("id" to 3, "name" to "Empathy", "image_url" to "$base/images/empathy.png",
                "background_hex_color" to "#ffffff", "foreground_hex_color" to "#000000"),
            "links" to mapOf("call_to_action_deeplink" to mapOf("href" to "https://example.org/member/resource_view?resource_id=7"))))
        // Only "Five minute reset" is trending, which is why "Time blocks" must stay off the main
        // screen.
        listOf(true to "Five minute reset", false to "Time blocks").forEach { (trending, title) ->
            BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to title, "verb" to "read", "trending" to trending,
                "growth_focus_area_ids" to listOf(3), "links" to mapOf("self" to mapOf("href" to "$base/resources/1"))))
        }
        // Seeds one series of each type; only the workshop's title is among the expected texts.
        listOf("workshop" to "Presenting with confidence", "coaching_circle" to "Leading Through Change").forEach { (type, title) ->
            BackendStandIn.seed("group_coaching_series", mapOf(
                "seat_capacity" to 10, "intervention_type" to type, "registration_status" to "open",
                "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
                "group_coaching_curriculum" to mapOf("id" to 1, "title" to title, "description" to "About $title", "session_curriculums" to emptyList<Any>()),
                "group_coaching_cohorts" to emptyList<Any>(), "links" to mapOf("self" to mapOf("href" to "$base/group_coaching_series/1"))))
        }

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get())

        val shown = listOf("Experiences", "Group coaching", "Topics", "Empathy", "Trending now", "Five minute reset", "Listening well", "5 min read",
            "Workshops", "Presenting with confidence")
        AppTestSupport.waitUntil(what = "the discover sections") { seen(main).containsAll(shown) }
        // Checked after a full walk of the list, so the title must be absent from every section.
        assertFalse("Time blocks" in seen(main))

        // A topic lists its resources.
        tap(main, "Empathy")
        AppTestSupport.waitUntil(what = "the topic's resources") { "Time blocks" in AppTestSupport.texts(main) }
    }

    /** The texts of every section, scrolling the list down section by section. */
    private fun seen(activity: Activity): Set<String> {
        // A set, so a text seen at several positions counts once.
        val texts = HashSet<String>()
        // The lambda returns false, so every position is visited.
        scroll(activity) { texts += AppTestSupport.texts(activity); false }
        return texts
    }

    /** Clicks the shown card that holds [text], scrolling the list to it. */
    private fun tap(activity: Activity, text: String) {
        // Stays null if the text is never found, and the !! below then throws.
        var view: View? = null
        scroll(activity) { view = AppTestSupport.shown(activity.window.decorView, text); view != null }
        // Climbs the parents until it reaches a clickable view; the cast throws if it passes the
        // root without finding one.
        while (!view!!.isClickable) view = view!!.parent as View
        view!!.press()
    }

    /** Scrolls the discover list to each section in turn until [done] holds. */
    private fun scroll(activity: Activity, done: () -> Boolean) {
        // Without the list, done is never called.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        // A missing adapter counts as zero items.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            // scrollToPosition only requests a layout. Measuring at the list's current size and
            // laying it out in place binds the rows for the new position before done reads the
            // texts.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            // Stops at the first position where done holds.
            if (done()) return
        }
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()
}
