/*
 * Seeds an onboarding assessment of four required questions with two answered, opens it by deep
 * link, then polls the pager for its page count and current page.
 */
package app.assessment.models

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An assessment begun earlier opens at its first unanswered required question, skipping types the app can't show. */
@RunWith(RobolectricTestRunner::class)
class AssessmentResumeTest {

    /**
     * Ends the session after each test so the sign-in does not carry into the next.
     */
    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun begunAssessmentResumesAtTheFirstUnansweredQuestion() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("native_reonboarding_assessment_a")))
        // Option values are the lowercased labels, so the seeded responses "wellbeing" and "calm"
        // match the Wellbeing and Calm options.
        fun item(key: String, type: String, vararg options: String) = mapOf("id" to key.length, "key" to key, "item_type" to type,
            "required" to true, "prompt" to key, "assessment_response_set" to mapOf("assessment_response_options" to
                options.map { mapOf("label" to it, "value" to it.lowercase()) }))
        BackendStandIn.seed("assessment_templates", mapOf("type" to "Assessments::OnboardingAssessment", "name" to "Onboarding",
            "submitted" to false, "completed_at" to null, "responses" to mapOf("focus" to "wellbeing", "tone" to "calm"),
            "assessment_configuration" to mapOf("title" to "Getting started", "assessment_items" to listOf(
                item("story", "free_text"), item("focus", "radio", "Leading", "Wellbeing"),
                item("pace", "radio", "Weekly", "Monthly"), item("tone", "radio", "Calm", "Direct")))))

        // The link names the assessment as OnboardingAssessment, the seeded type without its
        // Assessments:: prefix.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/assessment_view?assessment_name=OnboardingAssessment"))).get())

        // Three pages: the four seeded items less the free_text story.
        AppTestSupport.waitUntil(what = "the assessment") { main.findViewById<ViewPager2?>(R.id.mp_native_pager)?.adapter?.itemCount == 3 }
        // the supported questions are focus, pace and tone: pace is the first left unanswered
        AppTestSupport.waitUntil(what = "the page of the first unanswered question") { main.findViewById<ViewPager2>(R.id.mp_native_pager).currentItem == 1 }
    }
}
