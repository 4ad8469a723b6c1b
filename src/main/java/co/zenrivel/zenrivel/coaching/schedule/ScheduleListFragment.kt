/*
 * Shows the user's schedule as a list with pull-to-refresh. The list is backed by
 * ScheduleListViewModel. The fragment also carries out the ScheduleView callbacks, which move the
 * user to the session screen, the availability picker or the on-demand screen, or open a coach
 * picker dialog. onCreateView inflates the layout, stores it in the shared binding and initializes
 * the model. onViewCreated then wires the optional header, the recycler, the refresh gesture and
 * the LiveData observers. The binding must be set before onViewCreated runs, since every use there
 * dereferences it with !!. Observers are tied to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package co.zenrivel.zenrivel.coaching.schedule

import databinding.ScheduleListBinding
import app.features.FeatureProviders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerDialog
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.sessions.schedule.ScheduleView
import co.zenrivel.zenrivel.sessions.schedule.buildScheduleArgs
import co.zenrivel.zenrivel.sessions.schedule.observeScheduleEvents
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getBaseActivity

class ScheduleListFragment : LoadingFragment<ScheduleListBinding, ScheduleListViewModel>(), ScheduleView {
    override val pageName: PageName
        get() = PageName.SCHEDULE
    override fun createModel(): ScheduleListViewModel = ScheduleListViewModel()
    /**
     * Built with the fragment, before any view exists, and attached to the recycler in
     * onViewCreated; the model's scheduleState feeds it through submitList.
     */
    val adapter = ScheduleListAdapter(ScheduleListActionHandler(this, 0), ScheduleFragmentAction(this, 0))

    override fun scheduleSession(sessionOptionId: String, conciergeId: String, coachRole: Role) {
        val context = requireContext()
        val navController = findNavController()
        val scheduleArgs: Bundle = buildScheduleArgs(sessionOptionId, null, conciergeId, true, context, coachRole)
        // launchSingleTop reuses the destination if it is already on top of the back stack instead
        // of pushing a second copy; the other navigations here do the same.
        navController.navigate(R.id.action_scheduleListFragment_to_sessionFragment, scheduleArgs, navOptions {
            launchSingleTop = true
        })
    }

    override fun showCoachPicker(data: CoachPickerData?) {
        val frag = parentFragmentManager
        val dlg = CoachPickerDialog()
        // The data may be null; the dialog gets it under COACHES_KEY.
        dlg.arguments = Bundle().apply {
            putSerializable("COACHES_KEY", data)
        }
        dlg.show(frag, "CoachPickerDialog")
    }

    override fun showError(sessionOptionId: String) {
        val ARGS_KEY = "ARGS_KEY"
        val bundle = Bundle()
        // The session option id goes to the availability picker wrapped as
        // CoachingTypeArgs.SessionOption under ARGS_KEY.
        bundle.putSerializable(ARGS_KEY, CoachingTypeArgs.SessionOption(sessionOptionId))
        findNavController().navigate(R.id.action_scheduleListFragment_to_availabilityPickerFragment, bundle, navOptions {
            launchSingleTop = true
        })
    }

    override fun dismiss() {
        findNavController().navigate(R.id.action_scheduleListFragment_to_onDemandFragment, Bundle(), navOptions {
            launchSingleTop = true
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScheduleListBinding.inflate(inflater, container, false)
        // Stored before the model is initialized and before onViewCreated, which reads it.
        this.binding = binding
        initializeViewModel<ScheduleListViewModel>()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(model) {
            // The refresh on resume happens only when the feature provider allows it.
            if(featureProvider.shouldRefreshSchedule()) {
                refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (FeatureProviders.get().shouldShowScheduleHeader()) {
            binding!!.included.amHeaderInclude.visibility = View.VISIBLE
            // Back on the toolbar goes through the dispatcher, so any registered back callbacks
            // run as they do for the system back key.
            binding!!.included.toolbar.configureDefaults(
                activity = getBaseActivity(),
                showHomeAsUp = true,
                title = getString(R.string.settings_manage_appointments),
                onNavigationClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
            )
        } else {
            binding!!.included.amHeaderInclude.visibility = View.GONE
        }

        binding!!.scheduleRecycler.adapter = adapter
        binding!!.scheduleRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.swipeRefresh.setOnRefreshListener { model.refresh() }
        with(model) {
            scheduleState.observe(viewLifecycleOwner) { adapter.submitList(it) }
            // The spinner follows isLoading, and any error clears it whatever the error value is,
            // so a failed load does not leave it spinning.
            isLoading.observe(viewLifecycleOwner) { binding!!.swipeRefresh.isRefreshing = it }
            errorState.observe(viewLifecycleOwner) { binding!!.swipeRefresh.isRefreshing = false }
            emptyViewState.observe(viewLifecycleOwner, ScheduleListActionHandler(this@ScheduleListFragment, 3)::invoke)
            // Row taps and the empty state's button: session details, group session details or the coaching plan.
            refreshEvents.observe(viewLifecycleOwner, ScheduleListActionHandler(this@ScheduleListFragment, 4)::invoke)

            observeScheduleEvents(viewLifecycleOwner, sessionsState, sessionClicks)
        }
    }
}
