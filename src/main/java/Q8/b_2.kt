package Q8

import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

/** A calendar's range: the month [c] it starts at, the [d] first day of a week and the style [b] of its trailing days. */
class b_2(@JvmField val b: OutDateStyle, @JvmField val c: YearMonth, @JvmField val d: DayOfWeek)
