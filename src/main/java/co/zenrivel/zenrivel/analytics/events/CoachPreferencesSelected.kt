/*
 * Records which kinds of coach preference were chosen and whether this was a rematch.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachPreferencesSelected(
    val hasGenderPreferences: Boolean,
    val hasRaceEthnicityPreferences: Boolean,
    val rematch: Boolean,
    override val eventName: String = "Coach Preferences Selected",
) : AnalyticsEvent, Serializable {
    /**
     * All three keys are always present because every value is a non-null Boolean, and mapOf gives
     * a read-only map.
     */
    override val data: Map<String, Any>
        get() =
            mapOf(
                "has_gender_preferences" to hasGenderPreferences,
                "has_race_ethnicity_preferences" to hasRaceEthnicityPreferences,
                "rematch" to rematch,
            )
}
