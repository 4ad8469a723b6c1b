package co.zenrivel.zenrivel.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocaleUtils {
    private val supportedLanguages: List<String> = listOf("en", "zh", "es", "pt", "de", "fr", "ru", "ja")

    fun getSupportedLocale(): Locale {
        // Matches on language only, so any region of a listed language is kept as is. Every other
        // language falls back to US English.
        return if (supportedLanguages.contains(getDefaultLocale().language))
            getDefaultLocale()
        else
            ensureUsLocale()
    }

    fun getDefaultLocale(): Locale {
        return Locale.getDefault()
    }

    fun ensureUsLocale(): Locale {
        return Locale.US
    }

    /** Formats the date with the pattern in US English, so file names and logs read the same everywhere. */
    fun getStringForLogging(pattern: String, date: Date): String {
        return SimpleDateFormat(pattern, ensureUsLocale()).format(date)
    }
}
