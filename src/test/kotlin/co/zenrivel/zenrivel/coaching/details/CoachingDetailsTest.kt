package co.zenrivel.zenrivel.coaching.details

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchCoachingType
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D7: a coaching-type link for a session option with an assigned coach opens the coaching details with that coach. */
@RunWith(RobolectricTestRunner::class)
class CoachingDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun assignedCoachShowsTheCoachingDetails() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val coach = mapOf("id" to 90, "name" to "Casey Coach", "links" to mapOf(
            "self" to mapOf("href" to "$base/users/90"), "coach_profile" to mapOf("href" to "$base/users/90/coach_profile"),
        ))
        val option = BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
            "coach_assignment" to mapOf("id" to 7, "ended" to false, "coach" to coach, "user" to mapOf("id" to me), "role" to "primary",
                "role_capabilities" to emptyList<String>(), "links" to emptyMap<String, Any>()),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        mainFragment(main).navigate(LaunchCoachingType(option.get("id").asString))

        AppTestSupport.waitUntil(what = "the assigned coach") { AppTestSupport.texts(main).any { "Casey Coach" in it } }
        // The coach's activities load; a loaded page is no error.
        val details = { fragments((main as FragmentActivity).supportFragmentManager).filterIsInstance<EngagedCoachingDetailsFragment>().single() }
        AppTestSupport.waitUntil(what = "the coach's activities") { details().model.loadingState.value == false }
        AppTestSupport.waitUntil { true }
        assertNull((main as FragmentActivity).supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG"))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun mainFragment(main: Activity): MainFragment {
        val host = (main as FragmentActivity).supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }
}
