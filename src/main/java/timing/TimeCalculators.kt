package timing

import org.joda.time.Minutes
import org.joda.time.ReadableInstant

/** Measures the time between two instants in whole minutes. */
interface TimeCalculator {
    fun between(start: ReadableInstant, end: ReadableInstant): Minutes = Minutes.minutesBetween(start, end)
}

object TimeCalculators : TimeCalculator {
    @JvmField
    val DEFAULT: TimeCalculator = this
}
