/*
 * Signs a member in with chosen account features, launches the app past its first activity, and
 * inspects the bottom TabLayout once its tabs appear. Tab labels are read as the last non-empty
 * texts in the window, so the checks rely on the tab bar coming last in view order. The third test
 * seeds two coaches with open conversations before launch, then taps Create and waits for
 * CreateBottomSheet.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.AppTestSupport.press
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.ac.create.CreateBottomSheet
import co.zenrivel.zenrivel.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import co.zenrivel.zenrivel.utils.TabUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After sign-in the main screen shows the bottom tabs the member's features call for and opens the first. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /** Each test starts the app again, and with it Koin. */
    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun signedInMemberSeesTheDefaultTabsWithHomeOpen() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        // Also waits for a HomeFragment, which the visibility check below needs.
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 && fragments(main).any { it is HomeFragment } }

        // Empty texts are dropped first so they cannot take one of the four last slots.
        assertEquals(listOf("Home", "Insights", "Discover", "Schedule"), AppTestSupport.texts(main).filter { it.isNotEmpty() }.takeLast(4))
        // Position 0 is the first tab, Home.
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(fragments(main).first { it is HomeFragment }.isVisible)
    }

    @Test
    fun manageHomeMemberAlsoGetsThePlansTab() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("manage_home")))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }

        // manage_home puts Plans right after Home, giving five labels.
        assertEquals(listOf("Home", "Plans", "Insights", "Discover", "Schedule"), AppTestSupport.texts(main).filter { it.isNotEmpty() }.takeLast(5))
    }

    @Test
    fun asyncMembersCreateButtonOpensTheConversationPicker() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        // The member's id is read from its stored record and placed in each conversation's
        // participant lists.
        val me = AppTestSupport.member().get("id").asInt
        // Each pair seeds one coach and one open one-to-one conversation between that coach and
        // the member, with both sides listed and their roles.
        listOf("dana@example.org" to "Dana Coach", "sam@example.org" to "Sam Coach").forEach { (email, name) ->
            val coach = BackendStandIn.seedUser(email, "x", mapOf("name" to name, "roles" to listOf("coach"))).get("id").asInt
            BackendStandIn.seed("conversations", mapOf("type" to "one_to_one_coaching_conversation", "closed" to false,
                "supports_rich_media" to true, "created_at" to "2026-01-05T10:00:00.000Z", "participant_ids" to listOf(coach, me),
                "participants" to listOf(mapOf("id" to me, "user_id" to me, "name" to "member", "role" to "member"),
                    mapOf("id" to coach, "user_id" to coach, "name" to name, "role" to "coach"))))
        }
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        // This member's features give exactly three tabs, and the bar must be shown before a tap
        // can land.
        AppTestSupport.waitUntil(what = "the Create button") { tabs.tabCount == 3 && tabs.isShown }

        // Finds the Create tab by the label in each tab's custom view; single fails if none or
        // more than one match.
        val create = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
            .single { it.findViewById<TextView>(R.id.bottom_bar_label).text == "Create" }
        // The async home anchors its tooltip on this button, found through the tab bar's id.
        assertSame(create, TabUtils.findTabCustomView(TabType.ASYNC_COACHING_CREATE, main))
        // press ends in performClick on the custom view itself, not a TabLayout selection.
        create.press()

        // The picker is searched for through the whole fragment tree, child managers included.
        AppTestSupport.waitUntil(what = "the conversation picker") { fragments(main).any { it is CreateBottomSheet && it.isVisible } }
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> = all(activity.supportFragmentManager.fragments)

    /**
     * Lists each fragment before its children, recursing depth-first; an empty list ends the
     * recursion.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
