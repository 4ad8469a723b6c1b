package co.zenrivel.zenrivel.utils

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {
    /**
     * @param date date to check
     * @param date2 date to be compared
     * @return true if the dates passed are in the same day according to phone's time zone, otherwise false
     */
    @JvmStatic
    fun isSameDay(date: Date?, date2: Date?): Boolean {
        // Both dates are converted with the device's current default zone, so the result can
        // change if that zone changes.
        val timeZone = DateTimeZone.getDefault()
        // A null first date always gives false.
        return date != null && date2 != null && LocalDate(date, timeZone) == LocalDate(date2, timeZone)
    }

    @JvmStatic
    fun startOfDay(date: Date): Date {
        // Uses the default time zone. For example, 14:35:12.250 local time becomes 00:00:00.000 of
        // the same local day.
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

    /**
     * Shifts [date] by the default time zone's offset, unless the calendar's time zone
     * already is the default one.
     */
    @JvmStatic
    fun toDefaultTimeZone(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        if (TimeZone.getDefault().id == cal.timeZone.id) return date
        // The offset is taken at that instant, so daylight saving is included. For example, UTC+2
        // adds 7,200,000 ms.
        return Date(date.time + TimeZone.getDefault().getOffset(date.time))
    }
}
