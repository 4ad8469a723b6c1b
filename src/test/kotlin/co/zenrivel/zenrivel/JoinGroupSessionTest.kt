package co.zenrivel.zenrivel

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.navigation.NavigationPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D10: joining a live workshop session (a session_join link for a cohort) asks first, with the workshop's join dialog. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupSessionTest {

    @Test
    fun joiningAWorkshopCohortAsksBeforeJoining() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val cohort = BackendStandIn.seed("group_coaching_cohorts", mapOf(
            "ended" to false, "coach" to null, "links" to mapOf("launch_mobile_session" to mapOf("href" to "$base/live/1"),
                "new_group_coaching_registration" to mapOf("href" to "$base/group_coaching_registrations")),
            "group_coaching_sessions" to listOf(mapOf("id" to 1, "starts_at" to "2030-01-01T10:00:00.000Z", "ends_at" to "2030-01-01T11:00:00.000Z",
                "intervention_type" to "workshop", "session_number" to 1, "links" to emptyMap<String, Any>())),
        ))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val host = main.supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        val mainFragment = host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
        AppTestSupport.waitUntil(what = "the member's data") { mainFragment.model.dataLoaded.value == true }

        mainFragment.model.followNavigationPath(NavigationPath.GroupCoachingSessionJoinPath(cohort.get("id").asInt))

        AppTestSupport.waitUntil(what = "the workshop join dialog") { host.childFragmentManager.findFragmentByTag("WorkshopJoinDialog") != null }
    }
}
