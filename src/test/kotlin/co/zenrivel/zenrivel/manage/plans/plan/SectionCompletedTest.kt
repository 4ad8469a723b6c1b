/*
 * Seeds an empty section-state record and a plan whose finished first section points at that
 * record, followed by a current section named "Grow your team". On launch the test waits until the
 * state record is marked seen. It then checks that exactly one resumed bottom sheet names the next
 * section. After the sheet's button is tapped and the sheet closes, the plan beside the insights
 * shows no sheet again.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A finished section whose celebration is unseen is celebrated once, naming the next section, and recorded as seen; once
 * dismissed, the plan beside the insights doesn't celebrate it again.
 */
@RunWith(RobolectricTestRunner::class)
class SectionCompletedTest {

    @Test
    fun finishedSectionIsCelebratedAndMarkedSeen() {
        AppTestSupport.backend()
        // The state record is seeded first because the finished section refers to it by id.
        val state = BackendStandIn.seed("connect_plan_section_states", emptyMap()).get("id").asInt
        seedPlan(sections = listOf(
            mapOf("id" to "s0", "name" to "Know yourself", "completed" to true, "current" to false, "connect_plan_section_state_id" to state, "connect_plan_subsections" to emptyList<Any>()),
            FIRST_SECTION + ("name" to "Grow your team"),
        ))

        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the celebration marked seen") {
            BackendStandIn.records("connect_plan_section_states").single().has("completed_modal_seen_at")
        }
        val sheets = { fragments(main).filterIsInstance<SectionCompletedBottomSheet>().filter { it.isResumed } }
        val sheet = sheets().single()
        assertTrue(sheet.binding!!.title.text.toString(), "Grow your team" in sheet.binding!!.title.text)

        // The button text is "Start" followed by the next section's name.
        AppTestSupport.tap(sheet.dialog!!.window!!.decorView, "Start Grow your team")
        AppTestSupport.waitUntil(what = "the celebration closed") { sheets().isEmpty() }
        AppTestSupport.tap(main.window.decorView, "Insights")
        AppTestSupport.waitUntil(what = "the plan beside the insights") {
            // Two PlanFragments exist once the insights open: the plan tab's and the one beside
            // the insights.
            fragments(main).filterIsInstance<PlanFragment>().size == 2 && "Grow your team" in AppTestSupport.texts(main.window.decorView, shownOnly = true)
        }
        assertEquals(emptyList<SectionCompletedBottomSheet>(), sheets())
    }
}
