package co.zenrivel.zenrivel.coaching.plan.group.details

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchGroupCoachingDetailsBySeriesId
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D8: a coaching-circle series link opens the series details: its curriculum's title and description. */
@RunWith(RobolectricTestRunner::class)
class GroupCoachingDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun seriesDetailsShowTheCurriculum() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val series = BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to "coaching_circle", "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks with peers",
                "session_curriculums" to emptyList<Any>()),
            "group_coaching_cohorts" to emptyList<Any>(),
        ))
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        mainFragment(main).navigate(LaunchGroupCoachingDetailsBySeriesId(series.get("id").asInt))

        AppTestSupport.waitUntil(what = "the series curriculum") { "Leading Through Change" in AppTestSupport.texts(main) }
    }

    private fun mainFragment(main: Activity): MainFragment {
        val host = (main as FragmentActivity).supportFragmentManager.fragments.first()
        AppTestSupport.waitUntil(what = "the main screen") { host.childFragmentManager.fragments.any { it is MainFragment } }
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }
}
