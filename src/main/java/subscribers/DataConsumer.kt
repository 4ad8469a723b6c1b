package subscribers

import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.schedule.AppointmentItem
import co.zenrivel.zenrivel.coaching.schedule.EmptyViewState
import co.zenrivel.zenrivel.coaching.schedule.GroupCoachingItem
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListHeaderItem
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListItem
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.date.DateHelper
import io.reactivex.rxjava3.functions.Consumer

/**
 * Turns the combined schedule data into the list rows of [viewModel]: the header, which offers a
 * new session when there are session options, then one row per appointment or group session, or
 * the empty state when there is none. A failure goes to [errorHandler] with [retry].
 */
class DataConsumer(
    private val errorHandler: ErrorHandler,
    private val owner: LifecycleOwner?,
    private val retry: () -> Unit,
    private val viewModel: ScheduleListViewModel
) : Consumer<ScheduleListViewModel.CombinedData> {
    private val dates = DateHelper.getHelper()

    override fun accept(data: ScheduleListViewModel.CombinedData) {
        try {
            // With nothing booked the list stays empty and shows its empty state, whose button opens the coaching plan.
            if (data.scheduleItems.isEmpty()) {
                // Posted once per change, as the timer passes the same data on every second.
                if (viewModel.scheduleState.value?.isEmpty() == true) return
                viewModel.scheduleState.value = emptyList()
                viewModel.emptyViewState.value = EmptyViewState(DisplayTextResId(R.string.schedule_list_empty_title),
                    DisplayTextResId(R.string.schedule_list_empty_message), DisplayTextResId(R.string.coaching_type_schedule_button))
                return
            }
            val header: ScheduleListItem = ScheduleListHeaderItem(data.sessionOptions.isNotEmpty())
            viewModel.scheduleState.value = listOf(header) + data.scheduleItems.mapIndexedNotNull(::toListItem)
        } catch (e: Exception) {
            errorHandler.handleError(owner, "ScheduleListData", e, retryCallback = retry)
        }
    }

    private fun toListItem(index: Int, item: ScheduleItem): ScheduleListItem? {
        val startDate = dates.formatUpcomingSessionDate(item.startsAt)
        // Only the first row says how long until it starts.
        val untilDate = viewModel.scheduleHelper.formatStartTime(item, index)
        val duration = DisplayTextResIdWithArgs(R.string.value_with_minutes, item.requestedLength)
        return when (val schedulable = item.schedulable) {
            is AppointmentScheduable -> {
                val appointment = schedulable.appointment
                val coach = appointment.coach
                val interval = when (appointment.recurringWeeklyInterval.takeIf { appointment.isRecurring }) {
                    1 -> DisplayTextResId(R.string.weekly)
                    2 -> DisplayTextResId(R.string.biweekly)
                    4 -> DisplayTextResId(R.string.monthly)
                    else -> null
                }
                AppointmentItem(
                    item.id, appointment, DisplayTextString(item.title), startDate, untilDate,
                    coach.avatar?.links?.thumbnail?.href, DisplayTextString(coach.name ?: ""), duration, interval
                )
            }
            is GroupCoachingScheduable -> {
                val session = schedulable.groupCoachingSession
                val interventionName = if (session.interventionType == InterventionType.WORKSHOP) {
                    R.string.coaching_plan_workshops_header
                } else {
                    R.string.coaching_plan_coaching_circles_header
                }
                GroupCoachingItem(
                    item.id, session, DisplayTextString(item.title), startDate, untilDate,
                    DisplayTextResId(interventionName), duration
                )
            }
            else -> null
        }
    }
}
