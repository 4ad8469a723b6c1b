package co.zenrivel.zenrivel.coaching.rematch

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.models.Role
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D5: the rematch page asks for a new primary-coach recommendation set and goes on to the recommended coaches. */
@RunWith(RobolectricTestRunner::class)
class RematchInfoTest {

    @Test
    fun rematchCreatesARecommendationSetAndShowsItsCoaches() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val coachId = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Casey", "name" to "Casey Coach")).get("id").asInt
        BackendStandIn.seed("coach_profiles", mapOf("bio" to "Leads teams", "links" to mapOf("self" to mapOf("href" to "$base/users/$coachId/coach_profile"))), coachId)
        BackendStandIn.seed("coach_recommendations", mapOf("coach" to mapOf("id" to coachId, "first_name" to "Casey", "name" to "Casey Coach", "links" to mapOf(
            "self" to mapOf("href" to "$base/users/$coachId"), "coach_profile" to mapOf("href" to "$base/users/$coachId/coach_profile"),
            "new_appointment_with_user" to mapOf("href" to "$base/appointments/new?participant_id=$coachId"),
        ))), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val host = main.supportFragmentManager.fragments.first() as NavHostFragment
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        // as the coaching details' "rematch" action navigates
        host.navController.navigate(2131363637, bundleOf("COACH_ROLE_KEY" to Role.PRIMARY))
        AppTestSupport.waitUntil(what = "the rematch page") { host.childFragmentManager.fragments.any { it is RematchInfoFragment && it.view != null } }

        (host.childFragmentManager.fragments.first { it is RematchInfoFragment } as RematchInfoFragment).binding!!.secondaryButton.performClick()

        AppTestSupport.waitUntil(what = "the recommended coach") { AppTestSupport.texts(main).any { "Casey" in it } }
        assertEquals("primary", BackendStandIn.records("coach_recommendation_sets").single().get("coaching_type").asString)
    }
}
