package com.datadog.android.trace

import android.view.View
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import java.util.Date
import java.time.LocalDate
import java.time.ZoneId
import schedule.CalendarDayContainer

/**
 * Kind 4 binds the days of a schedule calendar ([target] is its ScheduleCalendarFragment): days of
 * the shown month from today on can be picked, and picking one selects it for booking.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : MonthDayBinder<CalendarDayContainer> {
    override fun create(view: View): CalendarDayContainer = CalendarDayContainer(view)

    override fun bind(container: CalendarDayContainer, data: CalendarDay) {
        val fragment = target as ScheduleCalendarFragment
        val date = Date.from(data.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
        val inMonth = data.position == DayPosition.MonthDate
        val selectable = inMonth && !data.date.isBefore(LocalDate.now())
        container.textView.text = data.date.dayOfMonth.toString()
        container.textView.visibility = if (inMonth) View.VISIBLE else View.INVISIBLE
        container.textView.isEnabled = selectable
        container.textView.alpha = if (selectable) 1f else 0.4f
        container.textView.isSelected = date == fragment.lastDate
        // Days with a booked session are marked as activated.
        container.textView.isActivated = fragment.sessions.any {
            it.startsAt.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() == data.date
        }
        container.view.setOnClickListener(
            if (selectable) View.OnClickListener { fragment.selectDate(date) } else null
        )
    }
}
