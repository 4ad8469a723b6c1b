package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the databases store them: ISO-8601 text in UTC, with milliseconds. */
object DateConverter {
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun fromDate(date: Date?): String? = date?.let { format().format(it) }

    /** Null for null or text that is no such date. */
    @JvmStatic
    fun toDate(text: String?): Date? = try {
        text?.let { format().parse(it) }
    } catch (e: ParseException) {
        null
    }
}
