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

/** C4: Home lists the member's goal actions in progress; ticking one completes it. */
@RunWith(RobolectricTestRunner::class)
class GoalActionsTest {

    @Test
    fun tickingAGoalActionCompletesIt() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        BackendStandIn.seed("goal_actions", mapOf("title" to "Stretch daily", "state" to "in_progress", "creator" to slim,
            "assigned_to" to slim, "created_at" to "2026-12-01T10:00:00.000Z"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the goal action") { "Stretch daily" in AppTestSupport.texts(main) }
        val actions = fragments(main.supportFragmentManager.fragments).filterIsInstance<GoalActionsFragment>().first()
        checkBoxes(actions.requireView()).single().press()

        AppTestSupport.waitUntil(what = "the action to leave the list") { "Stretch daily" !in AppTestSupport.texts(main) }
        AppTestSupport.waitUntil(what = "the finished row") { "You finished every action" in AppTestSupport.texts(main) }
        assertEquals("completed", BackendStandIn.records("goal_actions").single().get("state").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
