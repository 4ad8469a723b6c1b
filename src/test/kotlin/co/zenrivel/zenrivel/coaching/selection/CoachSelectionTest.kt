/*
 * Seeds a coach user, that coach's profile and one coach recommendation for the signed-in member.
 * It then launches the app, finds the MainFragment and navigates to coach selection with
 * LaunchCoachSelection(null). The test passes once the coach's first name appears among the
 * activity's texts. Every seeded href is built on the base URL that backend() returned.
 */
package co.zenrivel.zenrivel.coaching.selection

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchCoachSelection
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coach selection (nav coach_search_fragment) loads the member's coach recommendations and shows each coach. */
@RunWith(RobolectricTestRunner::class)
class CoachSelectionTest {

    @Test
    fun coachSelectionShowsTheRecommendedCoaches() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Casey", "name" to "Casey Coach", "roles" to listOf("coach")))
        val coachId = coach.get("id").asInt
        // Seeded under the coach's id. Its self href is the same URL as the recommendation's
        // coach_profile link.
        BackendStandIn.seed("coach_profiles", mapOf("bio" to "Twenty years of leading teams", "links" to mapOf("self" to mapOf("href" to "$base/users/$coachId/coach_profile"))), coachId)
        // Seeded under the member's id, just as the profile is seeded under the coach's. The
        // nested coach repeats the seeded user's id and names.
        BackendStandIn.seed("coach_recommendations", mapOf("coach" to mapOf("id" to coachId, "first_name" to "Casey", "name" to "Casey Coach", "links" to mapOf(
            "self" to mapOf("href" to "$base/users/$coachId"), "coach_profile" to mapOf("href" to "$base/users/$coachId/coach_profile"),
            "new_appointment_with_user" to mapOf("href" to "$base/appointments/new?participant_id=$coachId"),
        ))), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        mainFragment(main).navigate(LaunchCoachSelection(null))

        AppTestSupport.waitUntil(what = "the recommended coach") { AppTestSupport.texts(main).any { "Casey" in it } }
    }

    /**
     * Treats the first fragment of the activity's manager as the host. The host's child manager
     * gains the MainFragment only once the main screen is built, hence the wait before the lookup;
     * the final cast throws if the wait timed out.
     */
    private fun mainFragment(main: Activity): MainFragment {
        val host = (main as FragmentActivity).supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }
}
