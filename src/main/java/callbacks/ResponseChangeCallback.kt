package callbacks

import co.zenrivel.zenrivel.assessments.micro.AssessmentQuestionModel

/** Passes a question's new response to the question's selection callback. */
class ResponseChangeCallback(private val question: AssessmentQuestionModel, private val kind: Int) : (String) -> Any? {
    override fun invoke(response: String): Any? = question.selectionChanged(response)
}
