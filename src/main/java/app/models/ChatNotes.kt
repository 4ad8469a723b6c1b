/*
 * Serializable holder of an optional coaching-style name; toCoachingStyle maps it to the
 * CoachingStyle with that dtoName, UNKNOWN if none matches, or null when the name is null.
 */
package app.models

import co.zenrivel.zenrivel.shared.models.CoachingStyle
import kotlinx.serialization.Serializable

@Serializable
data class ChatNotes(
    val coachingStyle: String? = null,
) {
    fun toCoachingStyle(): CoachingStyle? =
        coachingStyle?.let { nativeCoachingStyle ->
            CoachingStyle.entries.firstOrNull { it.dtoName == nativeCoachingStyle }
                ?: CoachingStyle.UNKNOWN
        }
}
