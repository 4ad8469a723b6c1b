/*
 * Shows a workshop series: its curriculum text and preview image, an optional recorded video, the
 * cohorts to choose from and a register button, all driven by WorkshopDetailsViewModel. The model
 * is built from the series URL in the arguments. onViewCreated wires clicks to model calls and
 * observes the model's LiveData, and it redraws the cohort radio buttons whenever the list of
 * selection flags changes. Events from the model either start the video activity or navigate to
 * the registration confirmation, passing its Args under ARGS_KEY.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.ui.binding.WorkshopDetailsBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationFragment
import co.zenrivel.zenrivel.ui.VideoActivity
import co.zenrivel.zenrivel.ui.VideoFragment
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.loadImage

/** The workshop details screen for the series at SERIES_URL_KEY. */
class WorkshopDetailsFragment : MvvmFragment<WorkshopDetailsBinding, WorkshopDetailsViewModel>() {
    /**
     * The !! makes this throw when the arguments lack SERIES_URL_KEY.
     */
    override fun createModel(): WorkshopDetailsViewModel =
        WorkshopDetailsViewModel(getArgumentsOrEmpty().getString("SERIES_URL_KEY")!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = WorkshopDetailsBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Runs after binding is assigned and before onViewCreated, where model is first read.
        initializeViewModel<WorkshopDetailsViewModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.configureDefaults(baseActivity, showHomeAsUp = true) {
            baseActivity.onBackPressedDispatcher.onBackPressed()
        }
        binding.watchButton.setOnClickListener { model.playRecordedSession() }
        binding.registerButton.setOnClickListener {
            // Registers for the first cohort whose flag is true; with nothing selected,
            // indexOfFirst gives -1 and the tap does nothing. For example, flags [false, true]
            // register cohorts[1]. The index into cohorts only matches when both lists share the
            // same order, which showCohorts also relies on.
            model.cohortSelections.value.orEmpty().indexOfFirst { it.value == true }
                .takeIf { it >= 0 }?.let { model.registerForSelectedCohort(model.cohorts[it]) }
        }
        model.isLoaded.observe(viewLifecycleOwner) {
            // Reads seriesData only after isLoaded emits; the emitted value itself is ignored.
            val curriculum = model.seriesData.series.curriculum
            binding.title.text = curriculum.title
            binding.description.text = curriculum.description
            binding.videoPreview.loadImage(curriculum.recordedSessionPreviewImageUrl?.href)
            // Null when no cohort is registered, which leaves the text empty.
            binding.registeredText.text = model.seriesData.registeredCohort
                ?.let { getString(R.string.workshop_registered_for, model.cohortText(it).getText(requireContext())) }
            // The scroll view becomes visible only here, after the first load.
            binding.scrollView.visibility = View.VISIBLE
        }
        model.showVideo.observe(viewLifecycleOwner) { binding.videoSection.isVisible = it }
        model.showDetails.observe(viewLifecycleOwner) { binding.registeredText.isVisible = it }
        model.showSeries.observe(viewLifecycleOwner) { binding.cohortSection.isVisible = it }
        model.cohortSelections.observe(viewLifecycleOwner, ::showCohorts)
        model.isRegistering.observe(viewLifecycleOwner) { binding.registerButton.setInProgress(it) }
        model.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it.getText(requireContext()), Toast.LENGTH_LONG).show() }
        }
        model.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LaunchVideo -> startActivity(
                    Intent(requireContext(), VideoActivity::class.java).putExtra(VideoFragment.VIDEO_ARGS, event.videoViewArgs)
                )
                is LaunchRegistrationConfirmation -> findNavController().navigate(
                    2131361901,
                    bundleOf(
                        "ARGS_KEY" to GroupCoachingRegistrationConfirmationFragment.Args(
                            event.interventionType, event.cohortId, event.seriesName, event.timing,
                        ),
                    ),
                )
            }
        }
    }

    /** One option a cohort; choosing one enables registering. */
    private fun showCohorts(selections: List<MutableLiveData<Boolean>>) {
        // Cleared first so that a new selection list does not add buttons next to the old ones.
        binding.cohorts.removeAllViews()
        selections.forEachIndexed { index, selection ->
            val option = RadioButton(requireContext()).apply {
                // Index i of selections labels cohorts[i], so the two lists must match in size and
                // order.
                text = model.cohortText(model.cohorts[index]).getText(requireContext())
                setOnClickListener { model.selectCohortOption(selection) }
            }
            binding.cohorts.addView(option)
            // Each flag gets its own observer, which checks its button and recomputes whether any
            // option is selected before enabling the register button.
            selection.observe(viewLifecycleOwner) { selected ->
                option.isChecked = selected
                binding.registerButton.isEnabled = selections.any { it.value == true }
            }
        }
    }
}
