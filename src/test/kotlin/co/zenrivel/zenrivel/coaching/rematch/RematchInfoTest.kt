/*
 * Seeds a coach with a profile, plus a coach recommendation for the member whose coach entry links
 * self, coach_profile and new_appointment_with_user. The test opens the coaching_rematch link with
 * role=primary and checks the page's texts. Tapping "Find a new coach" must create exactly one
 * recommendation set with coaching_type primary and show the recommended coach.
 */
package co.zenrivel.zenrivel.coaching.rematch

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rematch link explains changing coach; "Find a new coach" asks for a primary-coach recommendation set and shows its coaches. */
@RunWith(RobolectricTestRunner::class)
class RematchInfoTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun rematchCreatesARecommendationSetAndShowsItsCoaches() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // Only the first name is matched later, as a substring of a shown text.
        val coachId = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Casey", "name" to "Casey Coach")).get("id").asInt
        // The profile's self link is the coach's url followed by /coach_profile, and it is stored
        // under the coach's id.
        BackendStandIn.seed("coach_profiles", mapOf("bio" to "Leads teams", "links" to mapOf("self" to mapOf("href" to "$base/users/$coachId/coach_profile"))), coachId)
        // The recommendation embeds the coach's id, names and three links, all built from the base
        // url and the coach id.
        BackendStandIn.seed("coach_recommendations", mapOf("coach" to mapOf("id" to coachId, "first_name" to "Casey", "name" to "Casey Coach", "links" to mapOf(
            "self" to mapOf("href" to "$base/users/$coachId"), "coach_profile" to mapOf("href" to "$base/users/$coachId/coach_profile"),
            "new_appointment_with_user" to mapOf("href" to "$base/appointments/new?participant_id=$coachId"),
        ))), me)

        val main = open(base, "/member/coaching_rematch?role=primary")

        // The page is matched by the start of its text, so any wording after it still passes.
        AppTestSupport.waitUntil(what = "the rematch page") { shown(main).any { it.startsWith("Not the right fit?") } }
        assertTrue(shown(main).containsAll(listOf("Change your coach", "Keep my coach")))
        tap(main, "Find a new coach")
        AppTestSupport.waitUntil(what = "the recommended coach") { shown(main).any { "Casey" in it } }
        // single fails unless exactly one set was stored, and its coaching_type must match the
        // role in the link.
        assertEquals("primary", BackendStandIn.records("coach_recommendation_sets").single().get("coaching_type").asString)
    }
}
