package co.zenrivel.zenrivel.utils.date

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds a locale specific format: kind 0 gives the weekday name, any other kind the short time format.
 */
class LocaleDateFormatFactory(val formatKind: Int) : (Locale) -> Any {
    /**
     * Both branches return a DateFormat subclass, so a caller's cast of the result to DateFormat
     * succeeds.
     */
    override fun invoke(locale: Locale): Any {
        return when (formatKind) {
            0 -> SimpleDateFormat("EEEE", locale)
            else -> DateFormat.getTimeInstance(
                DateFormat.SHORT,
                locale
            )
        }
    }
}
