/*
 * Wraps a language string as a value type. Two instances are equal, and hash alike, exactly when
 * their language strings are equal.
 */
package org.jetbrains.compose.resources

internal class LanguageQualifier(val language: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LanguageQualifier
        return language == other.language
    }

    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String = "LanguageQualifier(language='$language')"
}
