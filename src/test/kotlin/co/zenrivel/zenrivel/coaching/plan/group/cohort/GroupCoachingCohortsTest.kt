package co.zenrivel.zenrivel.coaching.plan.group.cohort

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D9: the cohort registration page (nav cohort_registration) lists the series' cohorts to register for. */
@RunWith(RobolectricTestRunner::class)
class GroupCoachingCohortsTest {

    @Test
    fun registrationPageListsTheCohorts() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val series = BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to "coaching_circle", "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks", "session_curriculums" to emptyList<Any>()),
            "group_coaching_cohorts" to listOf(mapOf("id" to 4, "ended" to false, "num_sessions" to 6, "session_duration_minutes" to 60,
                "first_session_starts_at" to "2030-02-01T15:00:00.000Z", "last_session_ends_at" to "2030-03-08T16:00:00.000Z", "remaining_seats" to 5,
                "members_registered" to 5, "coach" to null, "group_coaching_sessions" to emptyList<Any>(),
                "links" to mapOf("new_group_coaching_registration" to mapOf("href" to "$base/group_coaching_registrations")))),
        ))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val host = main.supportFragmentManager.fragments.first() as NavHostFragment
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }

        host.navController.navigate(R.id.cohort_registration, bundleOf("COACHING_CIRCLE_SERIES_ID_KEY" to series.get("id").asInt))

        AppTestSupport.waitUntil(what = "the cohort") { AppTestSupport.texts(main).any { "Leading Through Change" in it } }
    }
}
