/*
 * Analytics event for picking a previous coach. The getter builds a new map on every read of data,
 * with four properties under snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PreviousCoachSelected(
    val coachUuid: String,
    val coachingType: String,
    val specialistVertical: String,
    val isAvailable: Boolean,
    override val eventName: String = "Previous Coach Selected",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            put("coach_uuid", coachUuid)
            put("coaching_type", coachingType)
            put("specialist_vertical", specialistVertical)
            // The availability flag goes in as a Boolean, not as a string.
            put("is_available", isAvailable)
        }
}
