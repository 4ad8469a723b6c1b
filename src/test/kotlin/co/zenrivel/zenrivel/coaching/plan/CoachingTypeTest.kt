/*
 * Seeds one primary session option and, instead of opening a link, navigates from MainFragment
 * with LaunchCoachingType carrying the option's id. mainFragment waits for MainFragment under the
 * activity's first fragment before returning it, so navigate is only called once the main screen
 * exists. The test then waits for the option's description.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchCoachingType
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A coaching-type link (session option id) opens the coaching type's page, which explains the session option. */
@RunWith(RobolectricTestRunner::class)
class CoachingTypeTest {

    @Test
    fun sessionOptionPageExplainsTheOption() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The option's id is read from the returned record when navigating below.
        val option = BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "http://127.0.0.1/option.png"), "links" to emptyMap<String, Any>(),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        // The id is read as a string to build LaunchCoachingType.
        mainFragment(main).navigate(LaunchCoachingType(option.get("id").asString))

        // texts returns a collection of strings here, so this is exact membership, not a substring
        // match.
        AppTestSupport.waitUntil(what = "the option's description") { "Work 1:1 with a coach" in AppTestSupport.texts(main) }
    }

    private fun mainFragment(main: Activity): MainFragment {
        // The activity's first fragment is treated as the host whose children include
        // MainFragment.
        val host = (main as FragmentActivity).supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        // first with a predicate throws when nothing matches, but the wait above has already made
        // sure a MainFragment exists.
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }
}
