package co.zenrivel.zenrivel.assessments.micro

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Product-market fit: a direct payer asked for it gets the survey in the sheet; the chosen answer is sent when the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class PmFitMicroAssessmentTest {

    @Test
    fun directPayerIsAskedTheProductMarketFitSurvey() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("direct_payer" to true))
        val me = AppTestSupport.member().get("id").asInt
        // The fit prompt is switched on and next_member_nps_at is null, so the NPS survey is not
        // due and the sheet is expected to hold the fit survey.
        BackendStandIn.seed("member_profiles", mapOf("show_product_market_fit_prompt" to true, "next_member_nps_at" to null), me)
        // Option values come from mapIndexed as index + 1: "Fine" is "1", "Sad" is "2" and "Lost"
        // is "3".
        BackendStandIn.seed("assessment_templates", mapOf("type" to "Assessments::ProductMarketFitAssessment", "name" to "Fit",
            "submitted" to false, "completed_at" to null, "responses" to emptyMap<String, String>(),
            "assessment_configuration" to mapOf("title" to "Fit", "assessment_items" to listOf(mapOf("id" to 1, "key" to "fit",
                "item_type" to "scale", "required" to true, "prompt" to "How would you feel without us?",
                "assessment_response_set" to mapOf("assessment_response_options" to listOf("Fine", "Sad", "Lost")
                    .mapIndexed { i, label -> mapOf("label" to label, "value" to "${i + 1}") }))))))

        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the survey question") { sheet(main)?.dialog?.window?.decorView?.let { "How would you feel without us?" in texts(it) } == true }
        // The scale shows its last buttons, one per option: the last is the last option's.
        toggles(sheet(main)!!.requireDialog().window!!.decorView).last().press()
        // Dismissing the sheet is the only action taken after the answer, so the submission that
        // follows comes from the sheet closing.
        sheet(main)!!.dismiss()
        AppTestSupport.waitUntil(what = "the submitted survey") { BackendStandIn.records("assessments").any { it.get("submitted").asBoolean } }
        // The last toggle is "Lost", at index 2, so its value is 2 + 1 = "3".
        assertEquals("3", BackendStandIn.records("assessments").single().getAsJsonObject("responses").get("fit").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    /**
     * Looks for the sheet in the activity's own fragment manager; the overload below walks child
     * managers depth-first.
     */
    private fun sheet(activity: Activity) = sheet((activity as FragmentActivity).supportFragmentManager)

    private fun sheet(fm: FragmentManager): MicroAssessmentBottomSheet? =
        fm.fragments.firstNotNullOfOrNull { it as? MicroAssessmentBottomSheet ?: sheet(it.childFragmentManager) }

    /**
     * Collects texts depth-first in child order. Any TextView, buttons included, yields its text
     * and is not descended into. Views are not checked for visibility.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects toggles in child order, so last() is the toggle laid out last in the tree.
     */
    private fun toggles(view: View): List<ToggleButton> = when (view) {
        is ToggleButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) }
        else -> emptyList()
    }
}
