/*
 * Base for the assessment's question pages: it lazily gets a page index and a view model from
 * QuestionLazyProvider, and renders DisplayText as HTML-styled text for the subclasses.
 */
package co.zenrivel.zenrivel.assessments.multiple.questions

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.assessment.models.AssessmentQuestionViewModel
import app.assessment.questions.QuestionLazyProvider
import co.zenrivel.zenrivel.utils.DisplayText

abstract class AbstractMpQuestionFragment : Fragment() {
    val pageIndex = lazy(QuestionLazyProvider(this, 0))

    val questionsViewModel = lazy(QuestionLazyProvider(this, 1))

    val viewModel: AssessmentQuestionViewModel
        get() = questionsViewModel.value as AssessmentQuestionViewModel

    /**
     * The provider's value has a loose type, so it is read as a Number and narrowed to Int; a
     * non-numeric value throws ClassCastException.
     */
    val pageIndexCompat: Int
        get() = (pageIndex.value as Number).toInt()

    /**
     * Resolves the text against the attached context, so calling this before attach or after
     * detach throws IllegalStateException.
     */
    fun formatText(it: DisplayText): Spanned {
        val text: String = it.getText(requireContext())
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
