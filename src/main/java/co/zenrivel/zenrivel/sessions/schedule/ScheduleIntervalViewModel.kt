/*
 * Derives the display and permission state of the interval screen once, in init, from
 * ScheduleIntervalArgs. It exposes that state as LiveData. selectInterval then updates the chosen
 * interval, and a click listener reads defaultInterval when posting exitEvent.
 */
package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateHelper

class ScheduleIntervalViewModel(
    val args: ScheduleIntervalArgs
) : BooleanViewModel() {
    val selectedTime = MutableLiveData<DisplayText>()
    val timeRange = MutableLiveData<DisplayText>()
    val canScheduleRecurring = MutableLiveData<Boolean>()
    val recurringLabel = MutableLiveData<DisplayText>()
    val recurringEnabled = MutableLiveData<Boolean>()
    val allowWeekly45 = MutableLiveData<Boolean>()
    val biweeklyAllowed = MutableLiveData<Boolean>()
    val monthlyAllowed = MutableLiveData<Boolean>()
    val selectedInterval = MutableLiveData<RecurringInterval>()
    /**
     * Receives the ExitWithConfirmation posted by ScheduleClickListener.
     */
    val exitEvent = MutableLiveData<ScheduleBaseState>()

    /**
     * Also acts as the current selection: init picks it, and selectInterval overwrites it.
     */
    var defaultInterval = RecurringInterval.ONCE

    init {
        val dateTimeProvider = DateHelper.getHelper()

        selectedTime.value = dateTimeProvider.formatScheduleWeekDate(args.block.startsAt)
        timeRange.value = dateTimeProvider.formatTimeRangeAmPm(
            args.block.startsAt,
            args.block.endsAt,
        )
        canScheduleRecurring.value = args.canScheduleRecurring
        // A coach name switches to the coach-specific title. When recurring is not allowed, the
        // label stays null and recurringLabel is left unset.
        val label = when {
            args.canScheduleRecurring && args.coachName != null ->
                DisplayTextResIdWithArgs(R.string.immerclass_session_not_in_goal_option_title, args.coachName)
            args.canScheduleRecurring ->
                DisplayTextResId(R.string.sess_repeat_title)
            else -> null
        }

        if (label != null) {
            recurringLabel.value = label
        }

        recurringEnabled.value = args.canScheduleRecurring

        // At 45 minutes, only allowRecurringWeekly45minSessions decides, without the
        // canScheduleRecurring check. Any other duration requires canScheduleRecurring and entry 1
        // in the allowed list.
        allowWeekly45.value =
            if (args.defaultDuration == 45) {
                args.allowRecurringWeekly45minSessions
            } else {
                args.canScheduleRecurring && args.recurringWeeklyIntervalsAllowed.contains(1)
            }

        biweeklyAllowed.value = args.canScheduleRecurring && args.recurringWeeklyIntervalsAllowed.contains(2)
        monthlyAllowed.value = args.canScheduleRecurring && args.recurringWeeklyIntervalsAllowed.contains(4)

        // Entries 2, 1 and 4 are tried in that order for BIWEEKLY, WEEKLY and MONTHLY. BIWEEKLY is
        // skipped when 45-minute weekly sessions are allowed. For example, the list [1, 2] gives
        // BIWEEKLY if that flag is false and WEEKLY if it is true, [4] gives MONTHLY, and an empty
        // list stays ONCE.
        defaultInterval = RecurringInterval.ONCE
        if (args.canScheduleRecurring && !args.allowRecurringWeekly45minSessions && args.recurringWeeklyIntervalsAllowed.contains(2)) {
            defaultInterval = RecurringInterval.BIWEEKLY
        } else if (args.canScheduleRecurring && args.recurringWeeklyIntervalsAllowed.contains(1)) {
            defaultInterval = RecurringInterval.WEEKLY
        } else if (args.canScheduleRecurring && args.recurringWeeklyIntervalsAllowed.contains(4)) {
            defaultInterval = RecurringInterval.MONTHLY
        }

        // Without recurring permission, selectedInterval stays unset even though defaultInterval
        // is ONCE.
        if (args.canScheduleRecurring) {
            selectedInterval.value = defaultInterval
        }
    }

    fun selectInterval(interval: RecurringInterval) {
        defaultInterval = interval
        selectedInterval.value = interval
    }
}
