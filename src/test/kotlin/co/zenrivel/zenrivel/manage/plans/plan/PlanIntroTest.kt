/*
 * Seeds a plan that has not been started, with a coach note and template outcomes and topics. The
 * test waits for a resumed PlanIntroFragment and checks that it shows the plan's name, the note,
 * the outcomes and the topics. After "Get started" is tapped, it waits for the resumed plan
 * fragment showing the first section's item.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A plan not started yet is introduced with the coach's note, its outcomes and topics; getting started returns to the plan. */
@RunWith(RobolectricTestRunner::class)
class PlanIntroTest {

    @Test
    fun newPlanIsIntroducedThenShown() {
        AppTestSupport.backend()
        seedPlan(plan = mapOf(
            "status" to "not_started", "coach_note" to "Glad to work with you!",
            "connect_plan_template" to mapOf("outcomes" to "Clear goals for your team", "topics" to "Vision and feedback", "focused" to false),
        ))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        // "Get started" is the intro's own button, and checking for the resumed PlanIntroFragment
        // keeps the test from acting on a half-created screen.
        AppTestSupport.waitUntil(what = "the intro") { "Get started" in AppTestSupport.texts(main) && fragments(main).any { it is PlanIntroFragment && it.isResumed } }
        val shown = AppTestSupport.texts(main)
        // "Lead with clarity" is the plan name that seedPlan stores. The failure message lists
        // every text shown.
        listOf("Lead with clarity", "Glad to work with you!", "Clear goals for your team", "Vision and feedback").forEach { assertTrue("$it in $shown", it in shown) }

        AppTestSupport.tap(main.window.decorView, "Get started")

        // "Watch: vision talks" is the item of FIRST_SECTION, which seedPlan uses when no sections
        // are given.
        AppTestSupport.waitUntil(what = "the plan") { "Watch: vision talks" in AppTestSupport.texts(main) && planFragment(main)?.isResumed == true }
    }
}
