package app.assessment.questions

import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment

/**
 * Lazy value of a question page ([fragment]). Kind 0: the question number the pager put in its
 * arguments. Kind 1: the assessment's view model, held by the MpNativeAssessmentFragment that hosts
 * the pager.
 */
class QuestionLazyProvider(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireArguments().getInt("QUESTION_NUMBER_KEY")
        else -> (fragment.requireParentFragment() as MpNativeAssessmentFragment).model
    }
}
