/*
 * Seeds two session options, on_demand and primary, each using one text as both label and
 * description. It then opens the coaching_match link with role=primary and waits until the primary
 * option's text and "Schedule a session" are both shown.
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

/** The coach-match link for the primary role opens the primary coaching option's page, from which a coach is found. */
@RunWith(RobolectricTestRunner::class)
class CoachMatchTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun primaryCoachMatchLinkOpensThePrimaryOption() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // Each pair holds a coaching type and the text used for both its label and its
        // description.
        listOf("on_demand" to "Coaching on demand", "primary" to "Work 1:1 with a coach").forEach { (type, description) ->
            BackendStandIn.seed("session_options", mapOf(
                "coaching_type" to type, "label" to description, "description" to description, "upsell" to false, "ends_at" to null,
                "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
            ), me)
        }

        val main = open(base, "/member/coaching_match?role=primary")

        // containsAll needs both strings as exact entries. Whether the on_demand text also shows
        // is not checked.
        AppTestSupport.waitUntil(what = "the primary option") { shown(main).containsAll(listOf("Work 1:1 with a coach", "Schedule a session")) }
    }
}
