/*
 * Wraps a Locale so equals, hashCode and toString all use its language tag; two Locales with the
 * same tag therefore act as one key, for example in maps.
 */
package app.locale

import java.util.Locale

class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is LocaleKey) return false
        return when {
            this === other -> true
            else -> locale.toLanguageTag() == other.locale.toLanguageTag()
        }
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
