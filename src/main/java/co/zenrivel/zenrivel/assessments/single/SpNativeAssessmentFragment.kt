/*
 * Hosts a single-page assessment: the view model is built from the assessment name in the fragment
 * arguments, and its LiveData drive the screen. Each emission of items rebuilds the list of slider
 * question views, isSubmitEnabled toggles the submit button, and the button calls submit on the
 * model. The activity is finished when the assessment becomes null, when stateStore emits
 * anything, or when the toolbar navigation icon is tapped.
 */
package co.zenrivel.zenrivel.assessments.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import app.assessment.NativeAssessmentViewModel
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.single.questions.SpSliderQuestionView
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import databinding.SpNativeAssessmentBinding

/**
 * Single page assessment container.
 */
class SpNativeAssessmentFragment :
    LoadingFragment<SpNativeAssessmentBinding, NativeAssessmentViewModel>() {

    /**
     * Swaps the loading indicator for the scrolling content once loading ends.
     */
    override fun onLoadingFinished() {
        binding.indicator.fadeOutInvisibleQuick()
        binding.scroll.fadeInVisibleQuick()
    }

    /**
     * Appends a question view below the ones already added, full width and only as tall as its
     * content.
     */
    fun addContentView(contentLayout: LinearLayout) {
        val lp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        binding.content.addView(contentLayout, lp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = SpNativeAssessmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        initializeViewModel<NativeAssessmentViewModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbar.apply {
            configureDefaults(
                getBaseActivity(),
                showHomeAsUp = true,
                showBackIcon = true,
                onNavigationClick = { requireActivity().finish() }
            )
        }

        binding.button.setOnClickListener {
            model.submit()
        }

        model.assessment.observe(viewLifecycleOwner) { assessment ->
            if (assessment == null) {
                requireActivity().finish()
            }
        }

        // Clearing first makes each new emission replace the questions instead of adding a second
        // copy, and every question gets a slider view whatever its type.
        model.items.observe(viewLifecycleOwner) { questions ->
            binding.content.removeAllViews()
            questions.forEach { question ->
                addContentView(SpSliderQuestionView(requireContext()).apply { bindQuestion(question) })
            }
        }

        model.isSubmitEnabled.observe(viewLifecycleOwner) { isSubmitEnabled ->
            binding.button.isEnabled = isSubmitEnabled
        }

        // Any emission closes the screen, whatever its value.
        model.stateStore.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    override val pageName: PageName get() = PageName.NATIVE_ASSESSMENT

    override fun createModel(): NativeAssessmentViewModel {
        // The name is required: without ASSESSMENT_NAME_KEY in the arguments, the !! throws a
        // NullPointerException while the model is being created.
        val name = getArgumentsOrEmpty().getString("ASSESSMENT_NAME_KEY")!!
        return NativeAssessmentViewModel(
            initialAssessmentType = name
        )
    }
}
