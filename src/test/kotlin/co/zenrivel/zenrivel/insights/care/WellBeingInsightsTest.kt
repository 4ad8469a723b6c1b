/*
 * Opens the insights deep link for a member with care_active and primary_coaching_enabled, then
 * follows the screen's links in turn. Two WHO-5 outcomes are seeded: 44 on 2025-11-03 and 68 on
 * 2026-01-05. Only the newer score may show, and the header's date comes from that same day in the
 * locale's medium style. The test scrolls to the list's end, opens the whole-person assessment and
 * comes back, then opens the score details and the score explanation. find() locates a resumed
 * fragment of a given type anywhere in the fragment tree.
 */
package co.zenrivel.zenrivel.insights.care

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.webview.WebFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A care member's insights tab shows the latest WHO-5 score under a header dated with that same result, and the whole-person
 * assessment's card, which opens the assessment; the score's details open the well-being page, which explains the score.
 */
@RunWith(RobolectricTestRunner::class)
class WellBeingInsightsTest {

    @Test
    fun careInsightsShowTheWho5ScoreAndItsDetails() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("care_active" to true, "primary_coaching_enabled" to true))
        val me = AppTestSupport.member().get("id").asInt
        // Each Triple holds an assessment id, a score and a day; the score also fills the
        // wellbeing_type percentage, and each submission is at 10:00 UTC.
        listOf(Triple(2, 44, "2025-11-03"), Triple(3, 68, "2026-01-05")).forEach { (assessment, score, day) ->
            BackendStandIn.seed("care_outcomes/who5", mapOf("assessment_id" to assessment, "score" to score, "score_point_change_value" to 12,
                "submitted_at" to "${day}T10:00:00.000Z", "wellbeing_type" to mapOf("label" to "high", "percentage" to score),
                "translation_key" to "high", "subdimensions" to listOf(mapOf("label" to "mood", "percentage" to 0.8, "point_change_value" to 2, "score" to 4))), me)
        }

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/me_insights_view"))).get()) as FragmentActivity

        // Waiting for 68, the newer score, also shows which of the two outcomes was chosen.
        AppTestSupport.waitUntil(what = "the WHO-5 score") { "68" in AppTestSupport.texts(main) }
        // Built from the newer result's day with the locale's MEDIUM date style, so it must match
        // the header's date.
        val newest = LocalDate.of(2026, 1, 5).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        assertTrue(AppTestSupport.texts(main).containsAll(listOf("Well-being", "Your WHO-5 score from $newest", "High well-being")))
        // The older score, 44, must not appear anywhere.
        assertFalse("44" in AppTestSupport.texts(main))

        // Below it, the whole-person assessment's card, which a lead member without insights yet takes from here.
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolling to the last adapter position makes the RecyclerView bind the rows at the end,
        // where the card is awaited.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppTestSupport.waitUntil(what = "the assessment's card") { AppTestSupport.shown(main.window.decorView, "Take the assessment") != null }
        // The !! fails the test if no view with the invitation text is on screen.
        val invitation = AppTestSupport.shown(main.window.decorView, "Take the whole-person assessment to see your strengths and growth areas here.")!!
        // Nothing blank stands above it in the card.
        assertEquals((invitation.parent as android.view.View).paddingTop, invitation.top)
        AppTestSupport.tap(main.window.decorView, "Take the assessment")
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        // The assessment opens as the insights_care_assessment destination.
        AppTestSupport.waitUntil(what = "the assessment") { nav.currentDestination?.id == R.id.insights_care_assessment }
        @Suppress("DEPRECATION")
        val page = nav.currentBackStackEntry!!.arguments!!.getSerializable("ARG_KEY") as WebFragment.WebViewArgs
        // The URL adds the assessment type as a query parameter to base followed by
        // /assessments/new.
        assertEquals("$base/assessments/new?type=Assessments::WholePersonAssessment", page.webUrl)
        // Back returns to the insights list, whose details button must show again before it is
        // pressed.
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the insights again") { main.findViewById<android.view.View>(R.id.wb_completed_details_button)?.isShown == true }

        main.findViewById<android.view.View>(R.id.wb_completed_details_button).press()
        // find only accepts a resumed fragment, so a fragment that is not resumed is not taken.
        AppTestSupport.waitUntil(what = "the well-being page") { find(main.supportFragmentManager, WellBeingInsightsFragment::class.java) != null }
        // wb_history_button on the well-being page opens the score explanation.
        find(main.supportFragmentManager, WellBeingInsightsFragment::class.java)!!.requireView().findViewById<android.view.View>(R.id.wb_history_button).press()
        AppTestSupport.waitUntil(what = "the score explanation") { find(main.supportFragmentManager, WellBeingScoreInfoFragment::class.java) != null }
    }

    @After fun endSession() = AppTestSupport.endSession()

    /**
     * Searches depth-first: a fragment counts only if it is an instance of the type and is
     * resumed; otherwise its children are searched. The result is null when nothing matches.
     */
    private fun find(fm: FragmentManager, type: Class<out Fragment>): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> type.isInstance(f) && f.isResumed } ?: find(it.childFragmentManager, type) }
}
