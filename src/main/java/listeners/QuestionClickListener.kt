package listeners

import android.view.View
import co.zenrivel.zenrivel.assessments.micro.AssessmentQuestionModel

/**
 * A button of an NPS question. Kind 4 is the submit button, which dismisses the question; every
 * other kind is a score button and selects its score (kinds 0 and 5 to 11 are scores 0 to 7,
 * kinds 1 to 3 are scores 8 to 10).
 */
class QuestionClickListener(private val question: AssessmentQuestionModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> question.dismissClicked?.onDismissClicked()
            0 -> question.selectionChanged("0")
            in 1..3 -> question.selectionChanged((kind + 7).toString())
            else -> question.selectionChanged((kind - 4).toString())
        }
    }
}
