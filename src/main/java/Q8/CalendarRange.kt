package Q8

import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

/** A calendar's range: the month it starts at ([startMonth]), the first day of a week ([firstDayOfWeek]) and the style of its trailing days ([outDateStyle]). */
class CalendarRange(@JvmField val outDateStyle: OutDateStyle, @JvmField val startMonth: YearMonth, @JvmField val firstDayOfWeek: DayOfWeek)
