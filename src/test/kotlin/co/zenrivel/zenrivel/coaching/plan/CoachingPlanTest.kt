package co.zenrivel.zenrivel.coaching.plan

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchOneOnOneCoaching
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D1: the main screen's "1:1 coaching" event opens the coaching plan, listing the member's session options. */
@RunWith(RobolectricTestRunner::class)
class CoachingPlanTest {

    @Test
    fun oneOnOneCoachingListsTheSessionOptions() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "http://127.0.0.1/option.png"), "links" to emptyMap<String, Any>(),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        mainFragment(main).navigate(LaunchOneOnOneCoaching)

        AppTestSupport.waitUntil(what = "the session option") { "Leadership coaching" in AppTestSupport.texts(main) }
    }

    private fun mainFragment(main: Activity): MainFragment {
        val host = (main as FragmentActivity).supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }
}
