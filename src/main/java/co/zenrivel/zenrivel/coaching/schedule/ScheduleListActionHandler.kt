/*
 * Routes each value it is invoked with into view or navigation work on one ScheduleListFragment,
 * and chooses the branch by the action code fixed at construction. Code 0 turns a clicked row into
 * a navigation event and posts it to the view model's refreshEvents. The fallback branch turns
 * such events into navigation. Codes 1, 2 and 3 update the swipe refresh spinner, the adapter
 * contents and the empty view. Each branch casts value to the type it expects, so a value that
 * does not match the action throws a ClassCastException.
 */
package co.zenrivel.zenrivel.coaching.schedule

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.sessions.details.SessionDetailsMapper
import co.zenrivel.zenrivel.utils.setDefaultNavAnimations
import databinding.ScheduleListBinding
import databinding.ViewScheduleEmptyStateBinding
import listeners.FragmentClickListener

class ScheduleListActionHandler(
    private val fragment: ScheduleListFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val listItem = value as ScheduleListItem

                val model = fragment.model as ScheduleListViewModel

                // Rows other than appointments and group coaching sessions, such as headers, yield
                // null, so nothing is posted.
                val event = when (listItem) {
                    is AppointmentItem -> LaunchSessionDetails(listItem.appointment.id)
                    is GroupCoachingItem -> LaunchGroupCoachingDetails(listItem.groupCoachingSession.links.groupCoachingSeries.href)
                    else -> null
                }
                event?.apply {
                    model.refreshEvents.value = this
                }
            }
            1 -> {
                val isRefreshing = value as Boolean?
                val binding = fragment.binding!! as ScheduleListBinding
                // A null value passes the nullable cast above but throws here at the non-null
                // assertion.
                binding.swipeRefresh.isRefreshing = isRefreshing!!
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<ScheduleListItem>?
                fragment.adapter.submitList(items)
                // notifyDataSetChanged rebinds every visible row, so header rows pick up the reset
                // headerTextResId.
                val adapter = fragment.adapter
                adapter.headerTextResId = 2132018441
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val state = value as EmptyViewState
                // The view is inflated against the recycler for its layout params but not
                // attached, and is then handed to setEmptyView.
                val emptyBinding = ViewScheduleEmptyStateBinding.inflate(
                    fragment.layoutInflater,
                    (fragment.binding!! as ScheduleListBinding).scheduleRecycler,
                    false
                )
                emptyBinding.emptyStateTitle.text = state.title.getText(fragment.requireContext())
                emptyBinding.emptyStateMessage.text = state.message.getText(fragment.requireContext())
                val ctaText = state.ctaText
                // The button shows only when ctaText is present, but its click listener is set in
                // both cases.
                var ctaVisibility = View.VISIBLE
                if (ctaText != null) {
                    emptyBinding.emptyStateCta.text = ctaText.getText(fragment.requireContext())
                } else {
                    ctaVisibility = View.GONE
                }
                emptyBinding.emptyStateCta.visibility = ctaVisibility
                emptyBinding.emptyStateCta.setOnClickListener(FragmentClickListener(fragment, 20))
                val scheduleBinding = fragment.binding!! as ScheduleListBinding
                scheduleBinding.scheduleRecycler.setEmptyView(emptyBinding.root)
                (fragment.binding!! as ScheduleListBinding).scheduleRecycler.onDataChanged()
            }
            else -> {
                // Each known event navigates to its destination id with the default animations. A
                // null event, or any other ScheduleItem, does nothing.
                val event = value as ScheduleItem?
                if (event is LaunchSessionDetails) {
                    val appointmentId = event.sessionId
                    val navController = fragment.findNavController()
                    val bundle = SessionDetailsMapper.bundleForAppointmentId(appointmentId)
                    navController.navigate(2131363880, bundle, navOptions { setDefaultNavAnimations() })
                } else if (event is LaunchGroupCoachingDetails) {
                    val groupCoachingSeriesUrl = event.groupCoachingSeriesUrl
                    val navController = fragment.findNavController()
                    val bundle = Bundle()
                    bundle.putString("SERIES_URL_KEY", groupCoachingSeriesUrl)
                    navController.navigate(2131363351, bundle, navOptions { setDefaultNavAnimations() })
                } else if (event is EmptyScheduleItem) {
                    val navController = fragment.findNavController()
                    // An empty schedule opens the coaching plan in ALL mode, passed as a
                    // Serializable under MODE_KEY.
                    val mode = CoachingPlanArgs.Mode.ALL
                    val bundle = Bundle()
                    bundle.putSerializable("MODE_KEY", mode)
                    navController.navigate(2131362682, bundle, navOptions { setDefaultNavAnimations() })
                }
            }
        }
    }
}
