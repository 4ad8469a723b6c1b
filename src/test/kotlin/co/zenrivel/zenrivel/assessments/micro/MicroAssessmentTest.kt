package co.zenrivel.zenrivel.assessments.micro

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the member's NPS survey is due, the main screen opens it as a micro-assessment sheet; the score is sent on submit. */
@RunWith(RobolectricTestRunner::class)
class MicroAssessmentTest {

    @Test
    fun dueSurveyIsAnsweredInTheSheet() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        // A next_member_nps_at date in the past makes the survey due; the profile's link is what
        // leads the app to the NPS template.
        BackendStandIn.seed("member_profiles", mapOf("next_member_nps_at" to "2020-01-01T00:00:00.000+00:00",
            "links" to mapOf("new_member_nps_assessment" to mapOf("href" to "$base/assessments/new?type=Assessments::MemberNps"))), me)
        // One required item of type "nps" keyed "nps"; that key is where the submitted score is
        // looked up later.
        BackendStandIn.seed("assessment_templates", mapOf("type" to "Assessments::MemberNps", "name" to "Member NPS", "submitted" to false,
            "completed_at" to null, "responses" to emptyMap<String, String>(),
            "assessment_configuration" to mapOf("title" to "Quick check-in", "assessment_items" to listOf(mapOf("id" to 1, "key" to "nps",
                "item_type" to "nps", "required" to true, "prompt" to "How likely are you to recommend us?")))))

        val main = AppTestSupport.next(AppTestSupport.launch().get())

        // view is null until the sheet, its Dialog and its window all exist, so waiting on the
        // score button also waits for the sheet to open.
        AppTestSupport.waitUntil(what = "the survey's scores") { view(main, R.id.nps_score_9) != null }
        AppTestSupport.waitUntil(what = "the survey's question") { AppTestSupport.shown(view(main, R.id.nps_score_9)!!.rootView, "How likely are you to recommend us to a friend or colleague?") != null }
        view(main, R.id.nps_score_9)!!.press()
        view(main, R.id.nps_submit_button)!!.press()
        AppTestSupport.waitUntil(what = "the submitted survey") { BackendStandIn.records("assessments").any { it.get("submitted").asBoolean } }
        val sent = BackendStandIn.records("assessments").single()
        assertEquals("Assessments::MemberNps", sent.get("type").asString)
        // The score travels as the string "9" under the item's key.
        assertEquals("9", sent.getAsJsonObject("responses").get("nps").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()

    /**
     * Null at any missing step: no sheet, no dialog, no window, or no view with that id.
     */
    private fun view(activity: Activity, id: Int): View? = sheet((activity as FragmentActivity).supportFragmentManager)
        ?.dialog?.window?.decorView?.findViewById(id)

    /**
     * Returns the first MicroAssessmentBottomSheet found depth-first through child fragment
     * managers, with no check that it is resumed.
     */
    private fun sheet(fm: FragmentManager): MicroAssessmentBottomSheet? =
        fm.fragments.firstNotNullOfOrNull { it as? MicroAssessmentBottomSheet ?: sheet(it.childFragmentManager) }
}
