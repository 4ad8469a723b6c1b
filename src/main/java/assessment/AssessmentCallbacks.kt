package assessment

import app.assessment.models.AssessmentQuestionViewModel

/**
 * The error handler's callbacks for the multi-page assessment: kind 4 loads the questions again,
 * kind 5 saves the answers again, kind 3 (dismiss) does nothing more.
 */
class AssessmentCallbacks(@JvmField val viewModel: AssessmentQuestionViewModel, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> viewModel.loadQuestions()
            5 -> viewModel.saveProgress()
        }
    }
}
