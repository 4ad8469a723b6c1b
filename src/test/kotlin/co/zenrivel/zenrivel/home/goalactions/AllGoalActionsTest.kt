package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's "see all" opens the full list of goal actions, where the member adds one with its add button and edits it to a new title. */
@RunWith(RobolectricTestRunner::class)
class AllGoalActionsTest {

    @Test
    fun seeAllOpensTheFullListWhereAnActionIsAddedAndEdited() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // A trimmed user object naming the signed-in member, used as both creator and assigned_to.
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        (1..5).forEach {
            BackendStandIn.seed("goal_actions", mapOf("title" to "Action $it", "state" to "in_progress", "creator" to slim,
                "assigned_to" to slim, "created_at" to "2026-12-01T10:00:00.000Z"), me)
        }
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // Home should show four of the five seeded actions. They are counted as texts starting
        // with "Action ".
        AppTestSupport.waitUntil(what = "Home's goal actions") { AppTestSupport.texts(main).count { it.startsWith("Action ") } == 4 }

        // The local tap first asserts that this view reads "See all actions" and is shown.
        tap(main.findViewById(R.id.goal_actions_goal_actions_goals_see_all), "See all actions")
        AppTestSupport.waitUntil(what = "the full list") { AppTestSupport.texts(main).count { it.startsWith("Action ") } == 5 }
        val add = main.findViewById<View>(R.id.goal_actions_add_button)
        assertEquals("Add action", add.contentDescription)
        assertTrue(add.isShown)
        add.press()
        // editSheet returns only once the sheet's binding is set, so its fields can be written
        // right away.
        editSheet(main).binding!!.run {
            actionNameText.setText("Call a mentor")
            tap(saveButton, "Save")
        }
        // The new action comes last: the member scrolls down to it.
        val list = main.findViewById<RecyclerView>(R.id.goal_actions_recycler_view)
        // The new action comes last, and RecyclerView binds only rows near the visible range. The
        // list is therefore scrolled to its last position on every check.
        AppTestSupport.waitUntil(what = "the new action") { list.scrollToPosition(list.adapter!!.itemCount - 1); "Call a mentor" in AppTestSupport.texts(main) }
        // The last goal_actions record is taken as the one just created.
        assertEquals("Call a mentor", BackendStandIn.records("goal_actions").last().get("title").asString)

        // The row expands when tapped; its menu's Edit opens the sheet, and the saved title replaces the old one.
        generateSequence<View>(textView(main.window.decorView, "Call a mentor")) { it.parent as? View }.first { it is CardView }.press()
        // The card was pressed just before to expand the row. On every check the menu button is
        // looked up afresh as the card's checkable_card_thumbnail view, and it is kept only once
        // it is shown.
        var more: View? = null
        AppTestSupport.waitUntil(what = "the row's menu button") {
            more = generateSequence<View>(textView(main.window.decorView, "Call a mentor")) { it.parent as? View }.first { it is CardView }
                .findViewById<View>(R.id.checkable_card_thumbnail).takeIf { it.isShown }
            more != null
        }
        // The content description confirms that this view is the More options button.
        assertEquals("More options", more!!.contentDescription)
        more!!.press()
        // The menu is a popup window, so it is found through the application shadow's latest popup
        // rather than among the activity's views.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        AppTestSupport.waitUntil(what = "the row's menu") { popup()?.isShowing == true }
        // Starting with the Edit text itself, the walk goes up to the first view that has a click
        // listener and presses it.
        generateSequence<View>(textView(popup().contentView, "Edit")) { it.parent as? View }.first { it.hasOnClickListeners() }.press()
        // editSheet is reused for the edit and returns the first sheet of that type it finds.
        editSheet(main).binding!!.run {
            actionNameText.setText("Call two mentors")
            tap(saveButton, "Save")
        }

        // The old title must be gone from the screen, and the last stored record must carry the
        // new title.
        AppTestSupport.waitUntil(what = "the new title") { "Call two mentors" in AppTestSupport.texts(main) }
        assertTrue("Call a mentor" !in AppTestSupport.texts(main))
        assertEquals("Call two mentors", BackendStandIn.records("goal_actions").last().get("title").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    private fun editSheet(main: FragmentActivity): EditGoalActionBottomSheet {
        // Set inside the wait so that the sheet found there is still available after the lambda.
        var sheet: EditGoalActionBottomSheet? = null
        AppTestSupport.waitUntil(what = "the action sheet") {
            sheet = fragments(main.supportFragmentManager.fragments).filterIsInstance<EditGoalActionBottomSheet>().firstOrNull()
            sheet?.binding != null
        }
        return sheet!!
    }

    /** Taps [view] as a member does: it is shown and reads [label]. */
    private fun tap(view: View, label: String) {
        // The cast fails for any view that is not a TextView.
        assertEquals(label, (view as TextView).text.toString())
        assertTrue(view.isShown)
        view.press()
    }

    /**
     * Flattens fragments in pre-order, each followed by its child fragments.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Depth-first. Returns null when no shown TextView reads exactly the given text.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
