package app.assessment.models

import adapters.ClickDispatcher
import android.view.View
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment

/** The multi-page assessment's buttons: kind 0 goes on to the next page, as an interstitial page's button does; any other kind goes back. */
class ClickListener(private val fragment: MpNativeAssessmentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ClickDispatcher(fragment.model, 3).onClick(view)
            else -> fragment.model.goBack()
        }
    }
}
