/*
 * Seeds one primary session option for the member, opens the coach_types_view link, and waits for
 * the picker's heading and the option's label to be shown.
 */
package co.zenrivel.zenrivel.coaching.plan

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coaching types link opens the coaching type picker, listing the member's session options. */
@RunWith(RobolectricTestRunner::class)
class CoachingPlanTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun coachTypesLinkListsTheSessionOptions() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The label and description differ here, so the check below shows that the picker lists
        // the label.
        BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
        ), me)

        val main = open(base, "/member/coach_types_view")

        // Both strings must be exact entries among the shown texts.
        AppTestSupport.waitUntil(what = "the session option") { shown(main).containsAll(listOf("Choose a coach", "Leadership coaching")) }
    }
}
