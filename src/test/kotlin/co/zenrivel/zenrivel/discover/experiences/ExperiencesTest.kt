package co.zenrivel.zenrivel.discover.experiences

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.cohort
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.seedSeries
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsFragment
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Discover's group coaching experience opens the "Experiences" screen, the coaching plan in its group mode under the
 * screen's toolbar, listing coaching circles (an open one as open, with its "Registration open" badge) and workshops (an open one with its session length and
 * "Registration open", a registered one as "Registered") and no 1:1 option; a
 * coaching-circle series there opens its details. The 1:1 experience lists the 1:1 options alone.
 */
@RunWith(RobolectricTestRunner::class)
class ExperiencesTest {

    @Test
    fun groupCoachingExperienceOpensASeries() {
        val main = openDiscover()

        AppTestSupport.tap(main.window.decorView, "Group coaching")
        AppTestSupport.waitUntil(what = "the experiences screen") { "Experiences" in AppTestSupport.texts(main) }
        AppTestSupport.waitUntil(what = "the workshop's session length") { AppTestSupport.texts(main).containsAll(listOf("Presenting with confidence", "60 min session")) }
        // Group coaching alone: the open circle reads as open, and no 1:1 option is listed.
        val shown = AppTestSupport.texts(main.window.decorView, shownOnly = true)
        assertTrue(shown.any { it.startsWith("Register until") } && "Registration open" in shown && "Registration closed" !in shown && "Leadership coaching" !in shown)
        // Each workshop's card says whether the member is registered for it; the registered one lies further down the list.
        assertTrue("Registration open" in card(main, "Presenting with confidence"))
        val list = main.findViewById<RecyclerView>(R.id.refreshable_list_list)
        AppTestSupport.waitUntil(what = "the registered workshop") {
            list.scrollToPosition(list.adapter!!.itemCount - 1); AppTestSupport.shown(main.window.decorView, "Giving feedback") != null
        }
        assertTrue("Registered" in card(main, "Giving feedback"))
        list.scrollToPosition(0)
        AppTestSupport.tap(main.window.decorView, "Leading Through Change")
        AppTestSupport.waitUntil(what = "the series' details") { find(main.supportFragmentManager) != null }
    }

    @Test
    fun oneOnOneExperienceListsTheSessionOptionsAlone() {
        val main = openDiscover()

        AppTestSupport.tap(main.window.decorView, "1:1 coaching")
        AppTestSupport.waitUntil(what = "the 1:1 option") { "Leadership coaching" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }
        val shown = AppTestSupport.texts(main.window.decorView, shownOnly = true)
        assertTrue("Leading Through Change" !in shown && "Presenting with confidence" !in shown)
    }

    /** Signs in a member offered a 1:1 option, an open coaching circle and a workshop, and opens Discover from its link. */
    private fun openDiscover(): FragmentActivity {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
        ), AppTestSupport.member().get("id").asInt)
        BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to "coaching_circle", "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks", "session_curriculums" to emptyList<Any>()),
            "group_coaching_cohorts" to emptyList<Any>(), "links" to mapOf("self" to mapOf("href" to "$base/group_coaching_series/1"))))
        seedSeries(base, "workshop", listOf(cohort(4, 1, "12:00")), mapOf("title" to "Presenting with confidence"))
        seedSeries(base, "workshop", listOf(cohort(6, 2, "09:00")), mapOf("title" to "Giving feedback"),
            mapOf("registration_status" to "registered", "registered_cohort_first_session_starts_at" to "2030-02-02T09:00:00.000Z"))
        return AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get()) as FragmentActivity
    }

    /** The texts shown on the card titled [title]. */
    private fun card(main: FragmentActivity, title: String): List<String> = AppTestSupport.texts(
        generateSequence(AppTestSupport.shown(main.window.decorView, title)) { it.parent as? View }.first { it is MaterialCardView }, shownOnly = true)

    private fun find(fm: FragmentManager): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> f is CoachingCircleDetailsFragment && f.isResumed } ?: find(it.childFragmentManager) }

    @After fun endSession() = AppTestSupport.endSession()
}
