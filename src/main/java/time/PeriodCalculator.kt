package time

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/** The time between two instants in days, hours, minutes and seconds. */
object PeriodCalculator {
    @JvmStatic
    fun between(start: DateTime, end: DateTime): Period = Period(start, end, PeriodType.dayTime())
}
