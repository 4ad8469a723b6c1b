/*
 * Seeds one in-progress goal and checks that Home lists it. It then adds a goal through the goal
 * sheet: typing a title, picking a due date in the date sheet, and saving. Both sheets are found
 * as children of the GoalsFragment through the recursive find, which returns the first fragment of
 * the requested type in the nested tree, or null. The test checks that the helper text fills, that
 * both sheets close, that the new title appears, and that the stored goal has its title and a
 * complete_by primitive.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.AppTestSupport.press
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.GoalEditBinding
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home lists the member's goals in progress, and a member adds one with its due date through the goal sheet, which closes on save. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {

    @Test
    fun goalsInProgressAreListedAndANewGoalIsAddedWithItsDueDate() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        // The signed-in member is taken as the last users record.
        val me = BackendStandIn.records("users").last().get("id").asInt
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        BackendStandIn.seed("goals", mapOf("title" to "Run a 10k", "state" to "in_progress", "creator" to slim, "assigned_to" to slim,
            "image" to mapOf("href" to "goal.png"), "created_at" to "2026-12-01T10:00:00.000Z"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the goal") { "Run a 10k" in AppTestSupport.texts(main) }
        val goals = find<GoalsFragment>(main.supportFragmentManager.fragments)!!
        // tap first checks that this view reads "Add a goal" and is shown.
        tap(goals.requireView().findViewById(co.zenrivel.zenrivel.R.id.goals_text_view), "Add a goal")
        var sheet: EditGoalBottomSheet? = null
        // also stores each lookup, so the sheet from the last check is kept. The wait ends once
        // its binding exists.
        AppTestSupport.waitUntil(what = "the goal sheet") { find<EditGoalBottomSheet>(goals.childFragmentManager.fragments).also { sheet = it }?.binding != null }
        // The cast gives access to the goal editing layout's fields.
        val edit = sheet!!.binding as GoalEditBinding
        edit.goalEditText.setText("Read a book")

        // The due date: its sheet closes once a date is selected, and the goal sheet shows the date.
        tap(edit.primaryButton, "Complete by")
        // Complete by opens the date sheet, another child of the goals fragment.
        var dates: DateSelectorBottomSheet? = null
        AppTestSupport.waitUntil(what = "the date sheet") { find<DateSelectorBottomSheet>(goals.childFragmentManager.fragments).also { dates = it }?.binding != null }
        tap(dates!!.binding!!.d as TextView, "Select date")
        // The date sheet counts as closed once no DateSelectorBottomSheet remains among the goals
        // fragment's children.
        AppTestSupport.waitUntil(what = "the date sheet to close") { find<DateSelectorBottomSheet>(goals.childFragmentManager.fragments) == null }
        // A non-blank helper text is taken as the sign that the goal sheet shows the picked date.
        assertTrue(edit.helperText.text.isNotBlank())

        tap(edit.saveButton, "Save")
        // Saving must remove the goal sheet from the goals fragment's children.
        AppTestSupport.waitUntil(what = "the goal sheet to close") { find<EditGoalBottomSheet>(goals.childFragmentManager.fragments) == null }
        // The list scrolls back to its start, where the new goal stands.
        AppTestSupport.waitUntil(what = "the new goal") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Read a book" in AppTestSupport.texts(main) }
        // The new goal is taken as the last goals record.
        val stored = BackendStandIn.records("goals").last()
        assertEquals("Read a book", stored.get("title").asString)
        // complete_by must be a JSON primitive. A missing field gives null, and a JSON null is not
        // a primitive, so both fail.
        assertTrue(stored.get("complete_by")?.isJsonPrimitive == true)
    }

    @After fun endSession() = AppTestSupport.endSession()

    /** Taps [view] as a member does: it is shown and reads [label]. */
    private fun tap(view: View, label: String) {
        // The cast fails for any view that is not a TextView.
        assertEquals(label, (view as TextView).text.toString())
        assertTrue(view.isShown)
        view.press()
    }

    /**
     * The reified wrapper lets callers name the type without passing its class.
     */
    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? = find(T::class.java, fragments)

    /**
     * For each fragment in list order, returns it if it has the type, otherwise the first match
     * among its children. The first non-null result wins.
     */
    private fun <T : Fragment> find(type: Class<T>, fragments: List<Fragment>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager.fragments) }
}
