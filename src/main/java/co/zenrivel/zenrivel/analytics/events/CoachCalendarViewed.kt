/*
 * Builds the analytics payload for a coach calendar view as a new map of snake_case keys on each
 * read of data.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachCalendarViewed(
    val coachUuid: String,
    val coachingType: String,
    val coachRecommendationId: Int,
    val source: String? = null,
    override val eventName: String = "Coach Calendar Viewed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() =
            mutableMapOf<String, Any>().apply {
                put("coach_uuid", coachUuid)
                put("coaching_type", coachingType)
                put("coach_recommendation_id", coachRecommendationId)
                // A null source adds no key at all, rather than a key with a null value.
                source?.let { put("source", it) }
            }
}
