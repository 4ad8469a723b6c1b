/*
 * Seeds a coach user and the coach's profile, launches the app to the main screen, then navigates
 * straight to ralriVelFragment through the nav host. RalriVelArgs points at the coach's url. The
 * test waits for the bio text, taps the schedule button and waits for a resumed ScheduleFragment
 * among the nav host's children.
 */
package co.zenrivel.zenrivel.coaching.bio

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.sessions.schedule.ScheduleFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A coach's bio page (nav ralriVelFragment, as "view bio" opens it) loads the coach and the coach's profile, and its button opens scheduling with the coach. */
@RunWith(RobolectricTestRunner::class)
class RalriVelTest {

    @Test
    fun bioPageShowsTheCoachProfile() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // The first_name given here is the one that appears in the button label tapped below.
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Casey", "name" to "Casey Coach", "roles" to listOf("coach")))
        val coachId = coach.get("id").asInt
        // The profile's self link is the coach's url followed by /coach_profile, and the profile
        // is stored under the coach's id.
        BackendStandIn.seed("coach_profiles", mapOf("bio" to "Twenty years of leading teams",
            "links" to mapOf("self" to mapOf("href" to "$base/users/$coachId/coach_profile"))), coachId)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // The activity's first fragment is taken as the NavHostFragment; if another fragment came
        // first, this cast would throw.
        val host = main.supportFragmentManager.fragments.first() as NavHostFragment
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }

        // RalriVelArgs goes under "ARGS_KEY" with five positional values: the coach's url, null,
        // true, null and true.
        host.navController.navigate(R.id.ralriVelFragment, bundleOf("ARGS_KEY" to RalriVelArgs("$base/users/$coachId", null, true, null, true)))

        // Substring matching lets the bio sit inside a longer shown text.
        AppTestSupport.waitUntil(what = "the coach's bio") { AppTestSupport.texts(main).any { "Twenty years of leading teams" in it } }

        // The bio's button leads on to scheduling a session with the coach.
        AppTestSupport.tap(main.window.decorView, "Schedule with Casey")
        // A resumed ScheduleFragment under the nav host shows that the navigation completed.
        AppTestSupport.waitUntil(what = "the scheduling screen") { host.childFragmentManager.fragments.any { it is ScheduleFragment && it.isResumed } }
    }
}
