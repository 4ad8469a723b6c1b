/*
 * Turns schedule-screen events into UI updates and navigation, with the action chosen by the
 * integer id fixed at construction. Each instance is a Function1 bound to one ScheduleFragment and
 * one id. invoke casts its argument to the type that id expects, then updates the toolbar, the
 * blocks and calendar child fragments, a dialog, the view model or the navigation controller. Id
 * 10 branches again on the kind of ScheduleMessage, and any id outside 0 to 10 is handled as a
 * date selection.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ScheduleDetails
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.external.DefaultSupportLauncher
import co.zenrivel.zenrivel.utils.external.SupportLaunchers
import co.zenrivel.zenrivel.utils.requireSafeBaseActivity
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import java.util.Date

/**
 * The id never changes, so every instance stands for exactly one branch of the when below.
 */
class ScheduleCallback(val fragment: ScheduleFragment, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        val fragment = fragment
        when (id) {
            0 -> {
                val data = t as ToolbarData
                val title = data.title
                // A toolbar navigation click is routed to ScheduleFragmentCallback with id 0, so
                // that action uses that class's dispatch and not this one.
                fragment.binding!!.overlay.toolbar.configureDefaults(
                    fragment.requireSafeBaseActivity(),
                    true,
                    !data.useBackHomeButton,
                    title, { ScheduleFragmentCallback(fragment, 0).invoke() }
                )
            }
            1 -> {
                // The cast allows null, but the !! on the next line still fails on a null payload,
                // with NullPointerException rather than ClassCastException.
                val coachData = t as CoachDisplayInfo?
                val coachName = coachData!!.firstName
                fragment.blocksFragment.showCoachInfo(coachName, coachData.secondaryName, coachData.isCoachVisible)
                fragment.calendarFragment.apply {
                    // The calendar title uses the coach's first name, while the toolbar's
                    // secondary title below uses coachData.name. The calendar fragment's binding
                    // must already exist, or !! throws.
                    binding!!.monthTitle.text = getString(R.string.schedule_calendar_title, coachName)
                }
                fragment.binding!!.overlay.toolbar.setSecondaryTitleAndShow(coachData.name)
            }
            2 -> {
                val newDate = t as Date
                // Id 2 only moves the calendar to the date, and id 3 only shows that date's
                // blocks, so the two can be triggered separately.
                fragment.calendarFragment.repositionCalendarOnDate(newDate)
            }
            3 -> {
                val newDate = t as Date
                fragment.calendarFragment.showBlocksForDate(newDate)
            }
            4 -> {
                // requireView throws if the fragment has no view yet. The retry button is looked
                // up on every call, and a payload of 3 formats ac_schedule_goal_count with 3.
                val view: View = fragment.requireView()
                val button = view.findViewById<RoundedButton>(R.id.retry_btn)
                button.text = fragment.getString(R.string.ac_schedule_goal_count, t as Int)
            }
            5 -> {
                val dateBlocks = t as DateBlocks
                fragment.blocksFragment.updateBlocksData(dateBlocks)
            }
            6 -> {
                fragment.calendarFragment.updateSessionsData(t as List<Appointment>)
            }
            7 -> {
                val message = t as String
                // The payload string becomes the dialog body between two resource strings. The
                // fixed tag identifies the dialog in the parent fragment manager.
                GenericDialog.createWithDefaults(
                    fragment.getString(R.string.app_alert_dialog_error_title),
                    message,
                    fragment.getString(R.string.schedule_block_values_error_message)
                ).show(fragment.parentFragmentManager, "ErrorMessageDialog")
            }
            8 -> {
                val intervalDuration = t as Int
                // This branch is reached from the duration bottom sheet listener set in the id 10
                // block. The chosen interval goes straight to the view model.
                val viewModel = fragment.model as ScheduleViewModel
                viewModel.timeIntervalChanged(intervalDuration)
            }
            9 -> {
                fragment.setBottomBarVisible(t as Boolean)
            }
            10 -> {
                // A null message matches none of the is-checks and falls through to the empty
                // else, as does any unlisted subtype.
                val message = t as ScheduleMessage?
                when(message) {
                    is LaunchZendeskContactSupport -> {
                        val supportLauncher = SupportLaunchers.get()
                        val activity = fragment.requireSafeBaseActivity()
                        (supportLauncher as DefaultSupportLauncher).launchContactSupport(activity, message.clusterConfig)
                    }
                    is LaunchMessages -> {
                        // The analytics event is recorded before navigation, so it is logged even
                        // if the navigate call then throws.
                        fragment.analytics.putValue(
                            "Message Coach Clicked",
                            "Schedule Activity",
                            "Messages Fragment"
                        )
                        fragment.findNavController().navigate(
                            R.id.coachMessagesFragment,
                            bundleOf("ARGS_KEY" to CoachMessagesArgs(message.coach.links!!.self!!.href!!)),
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                        )
                    }
                    is LaunchBlockChange -> {
                        fragment.analytics.putValue(
                            "Session-Length-Selection-Clicked",
                            "ScheduleActivity",
                            "ScheduleBlockActivity",
                        )
                        SessionDurationSelectionBottomSheet().apply {
                            arguments = Bundle().apply {
                                // The args are stored as a Serializable under "ARGS_KEY" together
                                // with the current interval and the list of available intervals.
                                putSerializable("ARGS_KEY", SessionDurationSelectionBottomSheet.ScheduleDurationSelectionArgs(
                                    message.currentTimeInterval,
                                    message.availableIntervals as List<Int>)
                                )
                            }
                            // A new callback with id 8 is set as the listener, so a duration
                            // picked in the sheet comes back through this class into
                            // timeIntervalChanged.
                            durationSelectionListener = ScheduleCallback(fragment, 8)
                        }.show(fragment.parentFragmentManager, "SESSION_DURATION_SELECTION_TAG")
                    }
                    is FinishWithAppointment -> {
                        val appointment = message.appointment
                        // The avatar thumbnail and the coach-assignment fields use safe calls, so
                        // missing values become null in ScheduleDetails instead of throwing.
                        fragment.findNavController().navigate(
                            R.id.scheduledSessionFragment,
                            bundleOf("SCHEDULE_DETAILS" to ScheduleDetails(
                                coachId = appointment.coach.id,
                                coachAvatar = appointment.coach.avatar?.links?.thumbnail?.href,
                                coachFirstName = appointment.coach.firstName,
                                startsAt = appointment.startsAt,
                                endsAt = appointment.endsAt,
                                isRecurring = appointment.isRecurring,
                                recurringConflictDetails = appointment.recurringConflictDetails,
                                recurringScheduled = appointment.recurringScheduled,
                                recurringWeeklyInterval = appointment.recurringWeeklyInterval,
                                specialistVerticalKey = message.coachAssignment?.specialistVerticalKey,
                                coachingType = message.coachAssignment?.role?.value,
                            )),
                            navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                        )
                    }
                    is LaunchIxveTorCreateMessage -> {
                        fragment.findNavController()
                            .navigate(
                                R.id.ixveTorRecordingFragment,
                                IxveTorRecordingFragment.createArgs(message.conversationId),
                                navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                            )
                    }
                    is FinishWithCoachingCircleClaimNoThread, is FinishWithCoachingCircleClaimHasThread -> {
                        // Both coaching-circle claim outcomes simply pop the back stack and return
                        // to the previous destination.
                        fragment.findNavController().popBackStack()
                    }
                    else -> {}
                }
            }
            else -> {
                // Select Date
                val data = t as SelectDateData
                // Every id not matched above ends here, including negative ids. The payload is
                // repacked as ScheduleIntervalArgs under "SCHEDULE_INTERVAL_ARGS", with the
                // allowed weekly intervals cast to MutableList<Int>.
                fragment.findNavController().navigate(R.id.scheduleIntervalFragment, Bundle().apply {
                    putSerializable("SCHEDULE_INTERVAL_ARGS", ScheduleIntervalArgs(
                        data.block,
                        data.defaultDuration,
                        data.canScheduleRecurring,
                        data.recurringWeeklyIntervalsAllowed as MutableList<Int>,
                        data.allowRecurringWeekly45MinSessions,
                        data.coachName,
                    ))
                }, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
            }
        }
    }
}
