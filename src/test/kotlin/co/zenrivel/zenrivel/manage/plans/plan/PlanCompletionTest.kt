package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.manage.ManageInsightsTabContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A finished plan is celebrated with its summary and numbers; Done marks it seen and goes on to the insights, where it is not celebrated again. */
@RunWith(RobolectricTestRunner::class)
class PlanCompletionTest {

    @Test
    fun finishedPlanShowsItsSummary() {
        AppTestSupport.backend()
        seedPlan(plan = mapOf("completion_summary" to mapOf(
            "heading" to "You finished your plan!",
            "stats" to listOf(mapOf("value" to 12, "description" to "actions done"), mapOf("value" to 3, "description" to "sessions")),
        )))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val dialog = { fragments(main).filterIsInstance<PlanCompletionDialog>().firstOrNull { it.isResumed } }
        AppTestSupport.waitUntil(what = "the celebration") { dialog()?.view?.isShown == true }
        val shown = dialog()!!
        val view = shown.requireView()
        assertEquals(listOf("You finished your plan!", "12", "actions done", "3", "sessions", "Done"), AppTestSupport.texts(view))

        AppTestSupport.tap(view, "Done")

        AppTestSupport.waitUntil(what = "the celebration marked seen") {
            !shown.isAdded && BackendStandIn.records("connect_plans").single().has("plan_completion_summary_seen_at")
        }
        AppTestSupport.waitUntil(what = "the insights") { fragments(main).any { it is ManageInsightsTabContainerFragment && it.isResumed } }
        // The plan that the insights show beside them, a new plan screen, doesn't celebrate it again.
        AppTestSupport.waitUntil(what = "the plan beside the insights") { "Set your direction" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }
        assertEquals(null, dialog())
    }
}
