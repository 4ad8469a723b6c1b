package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.manage.ManageWebViewFragment
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plans tab shows the active program, the current section with its item, ways to connect and all plans; the item opens its page. */
@RunWith(RobolectricTestRunner::class)
class PlanTest {

    @Test
    fun plansTabShowsThePlanAndOpensAnItem() {
        val base = AppTestSupport.backend()
        seedPlan(cards = listOf(ACTIVE_PROGRAM), sections = listOf(
            FIRST_SECTION + ("connect_plan_subsections" to listOf(mapOf("id" to "u1", "name" to "Watch: vision talks", "completed" to false,
                "subsection_type" to "learn", "links" to mapOf("call_to_action_url" to mapOf("href" to "$base/plan/items/u1"))))),
        ))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val shown = { AppTestSupport.texts(main.window.decorView, shownOnly = true) }
        AppTestSupport.waitUntil(what = "the plan") { "Leadership program" in shown() }
        listOf("Current section", "Set your direction").forEach { assertTrue("$it in ${shown()}", it in shown()) }
        // At the end (as a person scrolls): ways to connect, and all plans.
        val list = planFragment(main)!!.binding.planList
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppTestSupport.waitUntil(what = "the end of the plan") { "See all plans" in shown() }
        assertTrue(shown().toString(), "Discover where you belong" in shown())
        list.scrollToPosition(planFragment(main)!!.planAdapter.currentList.indexOfFirst { it is PlanItem2 && it.planItemId == "u1" })
        AppTestSupport.waitUntil(what = "the current section's item") { "Watch: vision talks" in shown() && "Learn" in shown() }

        AppTestSupport.tap(main.window.decorView, "Watch: vision talks")

        AppTestSupport.waitUntil(what = "the item's page") { page(main) == "$base/plan/items/u1?subflow=true" }
    }
}

/** A current section with one item. */
internal val FIRST_SECTION = mapOf(
    "id" to "s1", "name" to "Set your direction", "completed" to false, "current" to true,
    "connect_plan_subsections" to listOf(mapOf("id" to "u1", "name" to "Watch: vision talks", "completed" to false, "subsection_type" to "learn")),
)

/** The program the member is in now. */
internal val ACTIVE_PROGRAM = mapOf("header" to "Leadership program", "description" to "Six sessions with your coach", "status" to "active", "icon_name" to "clock")

/**
 * On a fresh stand-in ([AppTestSupport.backend]), signs in a member with manage plans who has taken the tour (and [fields]), and seeds
 * the profile with its program [cards], the finished first steps and a plan of [sections] (with [plan]'s fields); returns the member's id.
 */
internal fun seedPlan(
    fields: Map<String, Any?> = emptyMap(), cards: List<Map<String, Any?>> = emptyList(),
    sections: List<Map<String, Any?>> = listOf(FIRST_SECTION), plan: Map<String, Any?> = emptyMap(),
): Int {
    AppTestSupport.signIn(mapOf("features" to listOf("manage_plans"), "ux_state" to mapOf("manage-ftux-popover-tour" to mapOf("step" to 4))) + fields)
    val me = AppTestSupport.member().get("id").asInt
    BackendStandIn.seed("connect_profiles", mapOf("coaching_program_cards" to cards), me)
    BackendStandIn.seed("connect_ftux", mapOf("completed" to true, "connect_ftux_items" to emptyList<Any>()), me)
    BackendStandIn.seed("connect_plans", mapOf("name" to "Lead with clarity", "status" to "in_progress", "connect_plan_sections" to sections) + plan, me)
    return me
}

/** The plan tab's fragment, once the main screen shows it. */
internal fun planFragment(main: FragmentActivity): PlanFragment? = fragments(main).filterIsInstance<PlanFragment>().firstOrNull()

/** The address the plan's web page shows in the app, once it is open. */
internal fun page(main: FragmentActivity): String? =
    fragments(main).firstOrNull { it is ManageWebViewFragment && it.isResumed }?.view?.let { views(it) }?.filterIsInstance<BetterWebView>()?.firstOrNull()?.lastUrl

private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

internal fun fragments(main: FragmentActivity): List<Fragment> = all(main.supportFragmentManager.fragments)

private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
