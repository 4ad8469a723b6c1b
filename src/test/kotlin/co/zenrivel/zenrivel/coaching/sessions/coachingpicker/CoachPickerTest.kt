/*
 * Seeds two session options for the signed-in member: a primary one holding a coach assignment and
 * an on-demand one holding an assessment link. It then opens the "/member/session_schedule" path
 * through CoachingTestSupport.open and waits for the assigned coach's name. Finally it taps "See
 * all coaches" and waits for the type picker's heading and both option labels. shown and tap also
 * come from CoachingTestSupport.
 */
package co.zenrivel.zenrivel.coaching.sessions.coachingpicker

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scheduling link, with coaches of more than one kind, opens the coach picker listing the member's coaches; its
 * "See all coaches" opens the coaching type picker with every coaching option.
 */
@RunWith(RobolectricTestRunner::class)
class CoachPickerTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun seeAllCoachesListsTheCoachingTypes() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The coach is given inline with the fixed id 90 and is not seeded as a user; every href
        // repeats that id.
        val coach = mapOf("id" to 90, "name" to "Casey Coach", "links" to mapOf(
            "self" to mapOf("href" to "$base/users/90"), "coach_profile" to mapOf("href" to "$base/users/90/coach_profile"),
            "new_appointment_with_user" to mapOf("href" to "$base/appointments/new?participant_id=90"),
        ))
        // Ties the coach to the member as primary and not ended, with no capabilities or links.
        val assignment = mapOf("id" to 7, "ended" to false, "coach" to coach, "user" to mapOf("id" to me), "role" to "primary",
            "role_capabilities" to emptyList<String>(), "links" to emptyMap<String, Any>())
        // The two options have different coaching_type values, which gives the picker coaches of
        // more than one kind.
        option(base, "primary", "Leadership coaching", me, mapOf("coach_assignment" to assignment))
        option(base, "on_demand", "On-demand coaching", me, mapOf("links" to mapOf("new_assessment" to mapOf("href" to "$base/assessments/new"))))

        // Opens the scheduling path named in the class comment.
        val main = open(base, "/member/session_schedule")

        AppTestSupport.waitUntil(what = "the coach picker") { "Casey Coach" in shown(main) }
        tap(main, "See all coaches")
        // containsAll ignores order, and "Choose a coach" marks the type picker rather than the
        // coach picker.
        AppTestSupport.waitUntil(what = "the coaching types") {
            shown(main).containsAll(listOf("Choose a coach", "Leadership coaching", "On-demand coaching"))
        }
    }

    /**
     * Builds an option from shared defaults, using the label as its description too. fields is
     * added last, so any key in it replaces the default with the same key.
     */
    private fun option(base: String, type: String, label: String, me: Int, fields: Map<String, Any>) = BackendStandIn.seed("session_options", mapOf(
        "coaching_type" to type, "label" to label, "description" to label, "upsell" to false, "ends_at" to null,
        "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
    ) + fields, me)
}
