/*
 * Receives a question view's response, casts it to String (other types throw) and saves it for
 * that question through the fragment's model.
 */
package app.assessment

import co.zenrivel.zenrivel.assessments.single.SpNativeAssessmentFragment
import app.functions2.k_2

class QuestionResponseCallback(
    private val fragment: SpNativeAssessmentFragment,
    private val assessmentQuestion: AssessmentQuestion,
    private val branch: Int
) : k_2<Any?, Unit> {
    override fun invoke(value: Any?) {
        val response: String = value as String
        fragment.model.saveAnswer(assessmentQuestion, response)
    }
}
