package app.assessment.questions

import app.assessment.models.AssessmentQuestion
import app.assessment.models.AssessmentQuestionViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import com.google.android.gms.internal.mlkit_vision_common.w

/** A radio question page: the question, its number in the assessment and the assessment's view model. */
class MpRadioQuestionModel(
    @JvmField val question: AssessmentQuestion,
    @JvmField val questionNumber: Int,
    @JvmField val assessmentModel: AssessmentQuestionViewModel,
) {
    /** The options' labels, in option order. */
    val options: List<String> = question.item.responseSet.options.map { it.label }

    val framing: DisplayText? = w.a(question.item.framing)
    val prompt: DisplayText? = w.a(question.item.prompt)
    val body: DisplayText? = w.a(question.item.body)
    val footer: DisplayText? = w.a(question.item.footer)
}
