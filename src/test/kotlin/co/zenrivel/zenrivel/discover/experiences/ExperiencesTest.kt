package co.zenrivel.zenrivel.discover.experiences

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the group coaching link opens the "Experiences" screen, the coaching plan in its group mode under the screen's toolbar. */
@RunWith(RobolectricTestRunner::class)
class ExperiencesTest {

    @Test
    fun groupCoachingLinkOpensExperiences() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to "coaching_circle", "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks", "session_curriculums" to emptyList<Any>()),
            "group_coaching_cohorts" to emptyList<Any>(), "links" to mapOf("self" to mapOf("href" to "$base/group_coaching_series/1"))))

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/coaching_circle_registration"))).get())

        AppTestSupport.waitUntil(what = "the experiences screen") { "Experiences" in AppTestSupport.texts(main) }
        AppTestSupport.waitUntil(what = "the group coaching series") { AppTestSupport.texts(main).any { "Leading Through Change" in it } }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
