package app.assessment.questions

import app.assessment.models.AssessmentQuestion
import app.assessment.models.AssessmentQuestionViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString
import com.google.android.gms.internal.mlkit_vision_common.w

/**
 * A yes/no question page: the question, its number in the assessment and the assessment's view
 * model. Yes is response option 0 and no is option 1.
 */
class MpYesNoQuestionModel(
    @JvmField val question: AssessmentQuestion,
    @JvmField val questionNumber: Int,
    @JvmField val assessmentModel: AssessmentQuestionViewModel,
) {
    val yesText: DisplayText = DisplayTextString(question.item.responseSet.options[0].label)
    val noText: DisplayText = DisplayTextString(question.item.responseSet.options[1].label)

    val framing: DisplayText? = w.a(question.item.framing)
    val prompt: DisplayText? = w.a(question.item.prompt)
    val body: DisplayText? = w.a(question.item.body)
    val footer: DisplayText? = w.a(question.item.footer)
}
