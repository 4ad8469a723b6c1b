/*
 * Applies one update to an assessment fragment, chosen by kind, whenever it is invoked with a
 * value. The updates are toggling the bottom bar, titling the toolbar, replacing the question
 * list, moving the pager, enabling the previous or next button, or closing the screen on
 * navigation. Each branch casts the value without checking, so callers must pair each kind with
 * the matching type or invoke throws ClassCastException.
 */
package app.assessment.models

import android.content.Context

import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.FragmentUtils
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import androidx.navigation.fragment.findNavController

import app.ui.binding.MpNativeAssessmentBinding

class FragmentUpdateAction(
    @JvmField val fragment: MpNativeAssessmentFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> fragment.setBottomBarVisible(obj as Boolean)
            1 -> {
                val text = obj as DisplayText
                // binding!! throws when the fragment has no binding, so kinds 1, 3, 4 and 5 must
                // only be invoked while the fragment's view exists.
                val binding = fragment.binding!! as MpNativeAssessmentBinding
                val toolbar = binding.toolbarLayout.toolbar as BuToolbar
                val host: BaseActivity = FragmentUtils.baseActivityOf(fragment)
                val context: Context = fragment.requireContext()
                toolbar.configureDefaults(host, true, true, text.getText(context))
            }
            2 -> {
                val items = obj as List<AssessmentQuestion>
                val adapter = fragment.adapter
                // The adapter's own list is refilled in place rather than swapped for a new one,
                // and notifyDataSetChanged follows because any position may now hold a different
                // question.
                with(adapter.items) {
                    clear()
                    addAll(items)
                }
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val position = obj as Int?
                val binding = fragment.binding!! as MpNativeAssessmentBinding
                // Posting defers the move to the pager's message queue, and TaskRunnable kind 0
                // checks the binding again because the view may be gone by the time it runs.
                binding.pager.post(TaskRunnable(0, fragment, position))
            }
            4 -> (fragment.binding!! as MpNativeAssessmentBinding)
                .previousButton
                .isEnabled = obj as Boolean
            5 -> (fragment.binding!! as MpNativeAssessmentBinding)
                .nextButton
                .isEnabled = obj as Boolean
            else -> {
                // Every navigation closes the screen; anything else throws.
                if (obj !is AssessmentNavigation) {
                    throw NoWhenBranchMatchedException()
                }
                fragment.findNavController()
                    .popBackStack()
            }
        }
    }
}
