/*
 * Seeds two in-progress goal actions, one added by the member and one by a seeded coach, and
 * checks that each row names who added it. It ticks each action's check box in turn and waits for
 * that action to leave the list. Finally it expects the finished row on screen and both stored
 * records to read completed. fragments flattens nested fragments to locate the
 * GoalActionsFragment, and checkBoxes collects every CheckBox under a view.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home lists the member's goal actions in progress, each saying who added it; ticking one completes it. */
@RunWith(RobolectricTestRunner::class)
class GoalActionsTest {

    @Test
    fun tickingAGoalActionCompletesIt() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        // The coach's first name, Tess, is the source of the second row's "Added by Tess". The
        // member's own action reads "Added by you".
        val coach = BackendStandIn.seedUser("tess@example.org", "x", mapOf("first_name" to "Tess", "roles" to listOf("coach"))).get("id").asInt
        BackendStandIn.seed("goal_actions", mapOf("title" to "Stretch daily", "state" to "in_progress", "creator" to slim,
            "assigned_to" to slim, "created_at" to "2026-12-01T10:00:00.000Z"), me)
        BackendStandIn.seed("goal_actions", mapOf("title" to "Walk after lunch", "state" to "in_progress", "creator" to mapOf("id" to coach, "first_name" to "Tess"),
            "assigned_to" to slim, "created_at" to "2026-12-02T10:00:00.000Z"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the goal actions and who added them") {
            AppTestSupport.texts(main).containsAll(listOf("Stretch daily", "Added by you", "Walk after lunch", "Added by Tess"))
        }
        val actions = fragments(main.supportFragmentManager.fragments).filterIsInstance<GoalActionsFragment>().first()
        listOf("Stretch daily", "Walk after lunch").forEach { title ->
            var row = AppTestSupport.shown(actions.requireView(), title)!!
            while (checkBoxes(row).isEmpty()) row = row.parent as View
            // single() fails if the climb stopped at a level holding more than one check box.
            checkBoxes(row).single().press()
            // Waiting per action makes the second lookup run against the updated list.
            AppTestSupport.waitUntil(what = "the action to leave the list") { title !in AppTestSupport.texts(main) }
        }

        AppTestSupport.waitUntil(what = "the finished row") { "You finished every action" in AppTestSupport.texts(main) }
        // Both stored records, in seeding order, must read completed.
        assertEquals(listOf("completed", "completed"), BackendStandIn.records("goal_actions").map { it.get("state").asString })
    }

    @After fun endSession() = AppTestSupport.endSession()

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
