package app.assessment.models

import android.view.View
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment

/** The multi-page assessment's buttons: kind 0 submits the answers, any other kind goes back. */
class ClickListener(private val fragment: MpNativeAssessmentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.model.submit()
            else -> fragment.model.goBack()
        }
    }
}
