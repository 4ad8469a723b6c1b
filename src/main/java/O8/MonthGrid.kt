package O8

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import java.time.YearMonth

/**
 * One month of a calendar grid: [inDays] days of the previous month lead, [outDays] days of the
 * next month trail; [calendarMonth] holds the month as rows of seven days.
 */
class MonthGrid(month: YearMonth, inDays: Int, outDays: Int) {
    @JvmField
    val calendarMonth: CalendarMonth

    init {
        val first = month.atDay(1)
        val last = month.atEndOfMonth()
        val start = first.minusDays(inDays.toLong())
        val days = (0 until inDays + month.lengthOfMonth() + outDays).map { offset ->
            val date = start.plusDays(offset.toLong())
            val position = when {
                date < first -> DayPosition.InDate
                date > last -> DayPosition.OutDate
                else -> DayPosition.MonthDate
            }
            CalendarDay(date, position)
        }
        calendarMonth = CalendarMonth(month, days.chunked(7))
    }
}
