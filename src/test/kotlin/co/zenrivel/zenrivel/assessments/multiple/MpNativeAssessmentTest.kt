/*
 * Opens the onboarding assessment from its deep link and answers it page by page, with one radio
 * item per page. The enabled helper reads whether Previous and Next can be tapped, as a
 * two-element list, after each move. The test answers the first page and goes back with Previous.
 * It then goes on with Next and checks that nothing has been submitted yet. Answering the last
 * page submits, and the stored responses hold the lowercased labels chosen.
 */
package co.zenrivel.zenrivel.assessments.multiple

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding assessment link opens the native multi-page assessment; each answer goes to the next page and the last submits;
 * Previous goes back to an answered page, and Next from there goes on.
 */
@RunWith(RobolectricTestRunner::class)
class MpNativeAssessmentTest {

    @Test
    fun onboardingAssessmentIsAnsweredPageByPage() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("native_reonboarding_assessment_a")))
        // Each option's value is its label lowercased, so "Wellbeing" is stored as "wellbeing";
        // the id is the key's length, 5 for "focus" and 4 for "pace".
        fun radio(key: String, prompt: String, vararg options: String) = mapOf("id" to key.length, "key" to key, "item_type" to "radio",
            "required" to true, "prompt" to prompt, "assessment_response_set" to mapOf("assessment_response_options" to
                options.map { mapOf("label" to it, "value" to it.lowercase()) }))
        BackendStandIn.seed("assessment_templates", mapOf("type" to "Assessments::OnboardingAssessment", "name" to "Onboarding",
            "submitted" to false, "completed_at" to null, "responses" to emptyMap<String, String>(),
            "assessment_configuration" to mapOf("title" to "Getting started", "assessment_items" to listOf(
                radio("focus", "What do you want to work on?", "Leading", "Wellbeing"),
                radio("pace", "How often do you want to meet?", "Weekly", "Monthly")))))

        // The assessment_name in the link picks the onboarding assessment whose template is seeded
        // above.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/assessment_view?assessment_name=OnboardingAssessment"))).get())

        // The enabled checks below use !! on these buttons, so the test first waits for both to be
        // shown.
        AppTestSupport.waitUntil(what = "the page's buttons") { listOf("Previous", "Next").all { AppTestSupport.shown(main.window.decorView, it) != null } }
        // Neither button can be tapped at first: there is no earlier page, and the first question
        // is not answered yet.
        AppTestSupport.waitUntil(what = "the first page") { enabled(main) == listOf(false, false) }
        answer(main, "Wellbeing")
        // The second page, not answered yet, can go back but not on; back on the answered first page, Next goes on without submitting.
        AppTestSupport.waitUntil(what = "the second page") { enabled(main) == listOf(true, false) }
        AppTestSupport.tap(main.window.decorView, "Previous")
        // Back on the answered first page, Previous is off and Next is on.
        AppTestSupport.waitUntil(what = "the first page again") { enabled(main) == listOf(false, true) }
        AppTestSupport.tap(main.window.decorView, "Next")
        AppTestSupport.waitUntil(what = "the second page again") { enabled(main) == listOf(true, false) }
        // single() also requires that exactly one assessment record exists at this point, created
        // but not submitted.
        assertFalse(BackendStandIn.records("assessments").single().get("submitted").asBoolean)
        answer(main, "Monthly")
        // Answering the last page is what submits; no Next or submit tap follows.
        AppTestSupport.waitUntil(what = "the submitted assessment") { BackendStandIn.records("assessments").any { it.get("submitted").asBoolean } }
        val responses = BackendStandIn.records("assessments").single().getAsJsonObject("responses")
        assertEquals("wellbeing", responses.get("focus").asString)
        assertEquals("monthly", responses.get("pace").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    /** Whether Previous and Next can be tapped. */
    private fun enabled(activity: Activity) = listOf("Previous", "Next").map { AppTestSupport.shown(activity.window.decorView, it)!!.isEnabled }

    /**
     * Waits until the option is shown before pressing it, since the page with that option may
     * still be loading.
     */
    private fun answer(activity: Activity, option: String) {
        AppTestSupport.waitUntil(what = "the option $option") { button(activity.window.decorView, option) != null }
        button(activity.window.decorView, option)!!.press()
    }

    /**
     * Depth-first search for a RadioButton with exactly this text that is shown, so options on
     * pages not on screen are skipped.
     */
    private fun button(view: View, text: String): RadioButton? = (view as? RadioButton)?.takeIf { it.text == text && it.isShown }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it), text) } }
}
