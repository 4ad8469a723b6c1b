package co.zenrivel.zenrivel.discover.experiences

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.cohort
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.seedSeries
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J6: Discover's group coaching experience opens the "Experiences" screen, the coaching plan in its group mode under the
 * screen's toolbar, listing coaching circles and workshops (each with its session length); a coaching-circle series there opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ExperiencesTest {

    @Test
    fun groupCoachingExperienceOpensASeries() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to "coaching_circle", "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks", "session_curriculums" to emptyList<Any>()),
            "group_coaching_cohorts" to emptyList<Any>(), "links" to mapOf("self" to mapOf("href" to "$base/group_coaching_series/1"))))
        seedSeries(base, "workshop", listOf(cohort(4, 1, "12:00")), mapOf("title" to "Presenting with confidence"))

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get()) as FragmentActivity

        AppTestSupport.tap(main.window.decorView, "Group coaching")
        AppTestSupport.waitUntil(what = "the experiences screen") { "Experiences" in AppTestSupport.texts(main) }
        AppTestSupport.waitUntil(what = "the workshop's session length") { AppTestSupport.texts(main).containsAll(listOf("Presenting with confidence", "60 min session")) }
        AppTestSupport.tap(main.window.decorView, "Leading Through Change")
        AppTestSupport.waitUntil(what = "the series' details") { find(main.supportFragmentManager) != null }
    }

    private fun find(fm: FragmentManager): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> f is CoachingCircleDetailsFragment && f.isResumed } ?: find(it.childFragmentManager) }

    @After fun endSession() = AppTestSupport.endSession()
}
