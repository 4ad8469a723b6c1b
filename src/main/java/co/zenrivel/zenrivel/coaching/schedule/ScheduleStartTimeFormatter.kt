package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import time.PeriodCalculator
import time.SchedulerProviderImpl

import org.joda.time.DateTime

class ScheduleStartTimeFormatter {
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
    private val timeCalculator = SchedulerProviderImpl(3)

    // Only the first item in the list shows how long until it starts.
    fun formatStartTime(it: ScheduleItem, index: Int): DisplayText? {
        if (index == 0) {
            val startDate = it.startsAt
            val now = DateTime.now()
            val period = PeriodCalculator.between(now, DateTime(startDate))

            // This is checked before days, hours and minutes, so a start time that has already
            // been reached always wins over them.
            if (!DateTime(startDate).isAfter(now)) {
                return DisplayTextResId(2132018277)
            }

            // The largest non-zero unit wins, so 1 day 5 hours shows only "1 day". Each count is
            // passed both as the plural quantity and as the format argument.
            val days = period.days
            if (days >= 1) {
                return DisplayTextPluralResIdWithArgs(2131886122, days, days)
            }

            val hours = period.hours
            if (hours >= 1) {
                return DisplayTextPluralResIdWithArgs(2131886123, hours, hours)
            }

            val minutes = period.minutes
            // Under an hour falls through to minutes, which can be 0.
            return DisplayTextPluralResIdWithArgs(2131886124, minutes, minutes )
        }
        return null
    }

}
