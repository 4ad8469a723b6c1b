/*
 * Shows the cohorts of one coaching circle series and lets the user pick one and register.
 * onCreateView inflates the binding and sets up the view model, which is built from the series ID
 * in the arguments. onViewCreated then restores dialog callbacks, wires up the toolbar, button and
 * list, and subscribes to the view model through CohortsFragmentCallbacks, using one kind per
 * stream. Data flows from the view model's LiveData into the views, and clicks flow back as view
 * model calls.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import databinding.GroupCoachingCohortsBinding

class GroupCoachingCohortsFragment :
    LoadingFragment<GroupCoachingCohortsBinding, GroupCoachingCohortsViewModel>() {
    override val pageName: PageName
        get() = PageName.GROUP_COACHING_COHORT_SELECTION

    lateinit var adapter: CohortAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GroupCoachingCohortsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The view model is set up here, before onViewCreated uses model to restore callbacks and
        // observe streams.
        initializeViewModel<GroupCoachingCohortsViewModel>()
        return binding.root
    }

    override fun createModel(): GroupCoachingCohortsViewModel {
        // Bundle.getInt returns 0 when the key is absent, so a missing series ID reaches the view
        // model as 0.
        val seriesId = AppExtensions.requireArgs(this).getInt(COACHING_CIRCLE_SERIES_ID_KEY)
        return GroupCoachingCohortsViewModel(seriesId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the FragmentManager restores after recreation is a new instance without
        // its lambda, so its callback is attached again here; these tags match the ones used when
        // the dialogs are shown.
        val warningDialog = childFragmentManager.findFragmentByTag(OUTSIDE_WORKING_HOURS_DIALOG_TAG)
        if (warningDialog != null) {
            (warningDialog as GenericDialog).setCallbacks({ model.confirmOutsideWorkingHours() })
        }
        val registerDialog = childFragmentManager.findFragmentByTag("REGISTER_LAST_COACHING_CIRCLE_DIALOG_TAG")
        if (registerDialog != null) {
            (registerDialog as RegisterLastCoachingCircleDialog).listener = { model.confirmRegistration() }
        }

        (binding!!.toolbarHolder.d as BuToolbar).configureDefaults(
            AppExtensions.getBaseActivity(this),
            true,
            false
        ) {
            AppExtensions.getBaseActivity(this@GroupCoachingCohortsFragment).onBackPressed()
        }
        // The button stays disabled until canRegister emits a value.
        binding!!.button.isEnabled = false
        binding!!.button.setOnClickListener { model.onRegisterClicked() }
        val inflater = LayoutInflater.from(requireContext())
        // No details listener is passed, so header rows get none.
        adapter = CohortAdapter(inflater, CohortsFragmentCallbacks(this, 0), null)
        binding!!.recyclerView.adapter = adapter

        // These kind numbers must match the branches in CohortsFragmentCallbacks;
        // viewLifecycleOwner removes the observers when the view is destroyed.
        model.registering.observe(viewLifecycleOwner, Observer(CohortsFragmentCallbacks(this, 1)))
        model.selectedCohortTitle.observe(viewLifecycleOwner, Observer(CohortsFragmentCallbacks(this, 2)))
        model.canRegister.observe(viewLifecycleOwner, Observer(CohortsFragmentCallbacks(this, 3)))
        model.cohorts.observe(viewLifecycleOwner, Observer(CohortsFragmentCallbacks(this, 4)))
        model.warningEvent.observe(viewLifecycleOwner, Observer(CohortsFragmentCallbacks(this, 5)))
    }

    companion object {
        private const val OUTSIDE_WORKING_HOURS_DIALOG_TAG = "OutsideWorkingHoursWarningDialog"

        const val COACHING_CIRCLE_SERIES_ID_KEY = "COACHING_CIRCLE_SERIES_ID_KEY"
    }
}
