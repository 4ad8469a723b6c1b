/*
 * Builds CoachSelectionViewModel from the CoachSelectionArgs in its arguments. Once the view
 * exists, it sets a CoachSelectionPagerAdapter on the view pager, links the tab layout to that
 * pager and gives the toolbar a back action. From then on the model's LiveData drive the screen:
 * isLoading toggles the activity's loading indicator, and four other values go to
 * CoachSelectionObserver instances, each built with the action that decides what it does with the
 * value.
 */
package co.zenrivel.zenrivel.coaching.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.databinding.CoachSelectionBinding
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity

/**
 * Shows the recommended coaches in a pager, one avatar tab each; the chosen coach goes on to
 * scheduling. Reads its CoachSelectionArgs under "ARGS_KEY".
 */
class CoachSelectionFragment : MvvmFragment<CoachSelectionBinding, CoachSelectionViewModel>() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var coachRematchAdapter: CoachSelectionPagerAdapter

    /**
     * The cast throws when ARGS_KEY is missing or holds another type, because a null value cannot
     * be cast to the non-null CoachSelectionArgs.
     */
    override fun createModel(): LifecycleViewModel =
        CoachSelectionViewModel(getArgumentsOrEmpty().getSerializable("ARGS_KEY") as CoachSelectionArgs)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoachSelectionBinding.inflate(inflater, container, false)
        initializeViewModel<CoachSelectionViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coachRematchAdapter = CoachSelectionPagerAdapter(
            childFragmentManager, requireContext(), CoachSelectionCallback(this, CoachSelectionCallback.Action.LAUNCH_SCHEDULER)
        )
        binding.viewPager.adapter = coachRematchAdapter
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // attached on the line before.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.toolbar.toolbarLayout.configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            showBackIcon = true,
            onNavigationClick = CoachSelectionAction(this, CoachSelectionAction.Action.NAVIGATE_BACK)
        )

        model.isLoading.observe(viewLifecycleOwner) { getBaseActivity().showLoading(it) }
        model.selectionMode.observe(viewLifecycleOwner, CoachSelectionObserver(this, CoachSelectionObserver.Action.SHOW_COACH_ROLE)::invoke)
        model.availableCoaches.observe(viewLifecycleOwner, CoachSelectionObserver(this, CoachSelectionObserver.Action.SHOW_AVAILABLE_COACHES)::invoke)
        model.isContentLoaded.observe(viewLifecycleOwner, CoachSelectionObserver(this, CoachSelectionObserver.Action.SHOW_PROGRESS_INDICATOR)::invoke)
        model.navigationEvent.observe(viewLifecycleOwner, CoachSelectionObserver(this, CoachSelectionObserver.Action.CONTINUE_ON_NAVIGATION_EVENTS)::invoke)
    }
}
