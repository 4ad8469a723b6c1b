/*
 * Shows one micro-assessment question in a bottom sheet and submits the gathered responses when
 * the sheet is dismissed. The view model comes from MicroAssessmentViewModelFactory with kind 0,
 * and its LiveData drive the UI. The loading flag swaps the progress indicator and the question
 * container. Each emitted question rebuilds the container as an NPS or scale view, and error or
 * pending events close the sheet. onCreateView must run first, because onViewCreated and onDismiss
 * both read the lateinit model it sets.
 */
package co.zenrivel.zenrivel.assessments.micro

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import callbacks.ResponseChangeCallback
import co.zenrivel.zenrivel.assessments.micro.questions.MicroScaleQuestionView
import co.zenrivel.zenrivel.assessments.micro.questions.NpsQuestionView
import co.zenrivel.zenrivel.assessments.share.ScaleButtons
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.changeViewId
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import handlers.ModelConsumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import listeners.QuestionClickListener
import scale.ScaleButtonsConfig
import texts.bindTextOrHide
import viewbinding.LayoutScreenWrapper9c

class MicroAssessmentBottomSheet : BottomSheetDialogFragment() {
    /**
     * Nullable so the view hierarchy is released in onDestroyView while the fragment lives on; it
     * is only valid between onCreateView and onDestroyView.
     */
    private var binding: LayoutScreenWrapper9c? = null

    private lateinit var model: MicroAssessmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = LayoutScreenWrapper9c.inflate(inflater, container, false)
        model = createModel()
        return binding!!.root
    }

    private fun createModel(): MicroAssessmentViewModel {
        // The viewModels delegate is lazy and scoped to this fragment, so reading it here creates
        // the model through the factory once and reuses it afterwards.
        val viewModel: MicroAssessmentViewModel by viewModels { MicroAssessmentViewModelFactory(this, 0) }
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        val viewModel = model
        val responses = viewModel.responses
        // Without a current assessment id nothing is sent.
        val id = viewModel.currentAssessment?.id
        // Submit the collected responses once the sheet goes away
        if (id != null) {
            // The session refresh starts only after the update completes, with work on the io
            // scheduler and results on the main one; errors go to ModelConsumer and completion to
            // SubmitCompletedAction.
            viewModel.assessmentRepository.updateResponses(id, responses, true)
                .andThen(viewModel.sessionStore.sessionStore.refresh())
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.mainScheduler)
                .subscribe(CallbackCompletableObserver(ModelConsumer(viewModel, 21), SubmitCompletedAction()))
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The indicator and the container always get opposite visibility, so exactly one of them
        // shows.
        model.isLoading.observe(viewLifecycleOwner) { loading ->
            changeViewId(if (loading) View.VISIBLE else View.GONE, binding!!.npsQuestionProgressIndicator)
            changeViewId(if (!loading) View.VISIBLE else View.GONE, binding!!.questionContainer)
        }

        // The container is cleared on every emission, and item types other than nps and scale
        // leave it empty.
        model.isSubmitting.observe(viewLifecycleOwner) { question ->
            binding!!.questionContainer.removeAllViews()
            val item = question.item
            when (item.itemType) {
                "nps" -> binding!!.questionContainer.addView(NpsQuestionView(requireContext()).apply {
                    // Each score button and the submit button share the question but receive their
                    // own fixed number.
                    binding.score0.setOnClickListener(QuestionClickListener(question, 0))
                    binding.score1.setOnClickListener(QuestionClickListener(question, 5))
                    binding.score2.setOnClickListener(QuestionClickListener(question, 6))
                    binding.score3.setOnClickListener(QuestionClickListener(question, 7))
                    binding.score4.setOnClickListener(QuestionClickListener(question, 8))
                    binding.score5.setOnClickListener(QuestionClickListener(question, 9))
                    binding.score6.setOnClickListener(QuestionClickListener(question, 10))
                    binding.score7.setOnClickListener(QuestionClickListener(question, 11))
                    binding.score8.setOnClickListener(QuestionClickListener(question, 1))
                    binding.score9.setOnClickListener(QuestionClickListener(question, 2))
                    binding.score10.setOnClickListener(QuestionClickListener(question, 3))
                    binding.submitButton.setOnClickListener(QuestionClickListener(question, 4))
                })
                "scale" -> binding!!.questionContainer.addView(MicroScaleQuestionView(requireContext()).apply {
                    (binding.d as TextView).setTextColor(Color.WHITE)
                    (binding.d as TextView).bindTextOrHide(item.prompt)
                    // Labels and values are mapped from the same options in the same order, so
                    // they line up by index; first() and last() throw when there are no options.
                    val config = ScaleButtonsConfig(
                        startLabel = DisplayTextString(item.responseSet.options.first().label),
                        endLabel = DisplayTextString(item.responseSet.options.last().label),
                        labels =
                        item.responseSet.options.map { it.label },
                        values =
                        item.responseSet.options.map { it.value },
                        useLabels = true
                    )
                    (binding.e as ScaleButtons).apply {
                        bindModel(config)
                        // The scale starts with no selected response.
                        setResponse(null)
                        setResponseChangeListener(ResponseChangeCallback(question, 5))
                    }
                })
            }
        }
        // The error text shows briefly, then the sheet dismisses itself 200 ms later, which runs
        // the submission in onDismiss.
        model.displayError.observe(viewLifecycleOwner) {
            binding!!.extra.text = it.getText(requireContext())
            binding!!.questionContainer.postDelayed({
                dismiss()
            }, 200)
        }
        model.pendingEvents.observe(viewLifecycleOwner) {
            // Any event other than ArrayOptions throws; ArrayOptions closes the sheet.
            if (it != ArrayOptions) {
                throw NoWhenBranchMatchedException()
            }
            dismiss()
        }
    }
}
