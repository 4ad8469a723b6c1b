/*
 * Seeds three assessments for the member, opens the insights deep link and taps All reports. Two
 * assessments have submitted and report set to true, and one has both false. The list must show
 * both reported assessments, must leave out the unreported one, and must not show its empty-list
 * text. A profile link and an insight with one strength are seeded for the same member.
 */
package co.zenrivel.zenrivel.insights.reports

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The insights tab's "All reports" button opens the full-screen list of the member's completed reports. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    @Test
    fun allReportsListsTheCompletedReports() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // The member's id owns the seeded profile, insight and assessments.
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("member_profiles", mapOf("links" to mapOf("new_member_nps_assessment" to mapOf("href" to "$base/assessments/new"))), me)
        BackendStandIn.seed("member_insights", mapOf("cluster" to null, "development_areas" to emptyList<Any>(),
            "strengths" to listOf(mapOf("id" to "s1", "label" to "Resilience", "months_to_notable_change" to null, "score" to 80,
                "skill" to mapOf("id" to 1, "name" to "Resilience", "hex_color" to "#336699"))),
            "links" to mapOf("wpm_report" to mapOf("href" to "$base/wpm_report"))), me)
        // Each pair is a name and the value used for both submitted and report; all three share
        // the same type, completion time and report link.
        listOf("Whole person assessment" to true, "Pulse check" to true, "Draft check-in" to false).forEach { (name, report) ->
            BackendStandIn.seed("assessments", mapOf("name" to name, "type" to "Assessments::WholePerson", "submitted" to report, "report" to report,
                "completed_at" to "2026-01-05T10:00:00.000Z", "assessment_configuration" to null,
                "links" to mapOf("report" to mapOf("href" to "$base/assessments/report"), "post_assessment" to null)), me)
        }

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/me_insights_view"))).get())

        AppTestSupport.tap(main.window.decorView, "All reports")
        // Waits until both reported names are listed.
        AppTestSupport.waitUntil(what = "the reports") { AppTestSupport.texts(main).containsAll(listOf("Whole person assessment", "Pulse check")) }
        // Polled rather than asserted once, so it passes only once neither the unreported name nor
        // the No reports yet text is shown.
        AppTestSupport.waitUntil(what = "only reports") { "Draft check-in" !in AppTestSupport.texts(main) && "No reports yet" !in AppTestSupport.texts(main) }
    }

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()
}
