package co.zenrivel.zenrivel.home.goals

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.GoalEditBinding
import app.ui.binding.GoalsFragmentBinding
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C3: Home lists the member's goals in progress, and a member adds one through the goal sheet. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {

    @Test
    fun goalsInProgressAreListedAndANewGoalIsAdded() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        BackendStandIn.seed("goals", mapOf("title" to "Run a 10k", "state" to "in_progress", "creator" to slim, "assigned_to" to slim,
            "image" to mapOf("href" to "goal.png"), "created_at" to "2026-12-01T10:00:00.000Z"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the goal") { "Run a 10k" in AppTestSupport.texts(main) }
        val goals = find<GoalsFragment>(main.supportFragmentManager.fragments)!!
        (goals.binding as GoalsFragmentBinding).textView.performClick()
        var sheet: EditGoalBottomSheet? = null
        AppTestSupport.waitUntil(what = "the goal sheet") { find<EditGoalBottomSheet>(goals.childFragmentManager.fragments).also { sheet = it }?.binding != null }
        (sheet!!.binding as GoalEditBinding).goalEditText.setText("Read a book")
        (sheet!!.binding as GoalEditBinding).saveButton.performClick()

        AppTestSupport.waitUntil(what = "the new goal") { goals.goals.any { (it as? GoalDetailsItem)?.goal?.title == "Read a book" } }
        assertEquals("Read a book", BackendStandIn.records("goals").last().get("title").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? = find(T::class.java, fragments)

    private fun <T : Fragment> find(type: Class<T>, fragments: List<Fragment>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager.fragments) }
}
