package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.utils.DisplayTextString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L1: a member with manage plans opens on the plans tab, which lists the current development plan's sections and items. */
@RunWith(RobolectricTestRunner::class)
class PlanTest {

    @Test
    fun plansTabListsTheCurrentPlan() {
        AppTestSupport.backend()
        seedPlan()

        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the plan's section and item") {
            val rows = planFragment(main)?.planAdapter?.currentList.orEmpty()
            rows.any { it is SectionHeader && it.sectionTitle == DisplayTextString("Set your direction") } &&
                rows.any { it is PlanItem2 && it.title == DisplayTextString("Watch: vision talks") && !it.disabled }
        }
    }
}

/** A current section with one item. */
internal val FIRST_SECTION = mapOf(
    "id" to "s1", "name" to "Set your direction", "completed" to false, "current" to true,
    "connect_plan_subsections" to listOf(mapOf("id" to "u1", "name" to "Watch: vision talks", "completed" to false, "subsection_type" to "learn")),
)

/** On a fresh stand-in ([AppTestSupport.backend]), signs in a member with manage plans (and [fields]) and seeds the profile, the finished tour and a plan of [sections]; returns the member's id. */
internal fun seedPlan(fields: Map<String, Any?> = emptyMap(), sections: List<Map<String, Any?>> = listOf(FIRST_SECTION)): Int {
    AppTestSupport.signIn(mapOf("features" to listOf("manage_plans")) + fields)
    val me = AppTestSupport.member().get("id").asInt
    BackendStandIn.seed("connect_profiles", mapOf("coaching_program_cards" to emptyList<Any>()), me)
    BackendStandIn.seed("connect_ftux", mapOf("completed" to true, "connect_ftux_items" to emptyList<Any>()), me)
    BackendStandIn.seed("connect_plans", mapOf("name" to "Lead with clarity", "status" to "in_progress", "connect_plan_sections" to sections), me)
    return me
}

/** The plan tab's fragment, once the main screen shows it. */
internal fun planFragment(main: FragmentActivity): PlanFragment? = fragments(main.supportFragmentManager.fragments).filterIsInstance<PlanFragment>().firstOrNull()

private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
