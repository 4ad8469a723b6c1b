/*
 * Models adding an activity to the journey as an analytics event: the resource id and activity
 * type are always sent, while optional context appears only when it is set.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when an activity is added to the user's journey
 */
data class ActivityAddedToJourney(
    val resourceId: String,
    val skillId: String? = null,
    val activityViewOrigin: ActivityOrigin? = null,
    val activityType: ActivityType,
    val insightKey: InsightKey? = null,
    val insightScoreTier: InsightScoreTier? = null,
    override val eventName: String = "Activity Added To Journey"
) : AnalyticsEvent, Serializable {
    /**
     * Enum-like fields are sent as their rawValue, and the LinkedHashMap keeps the keys in the
     * order they are put below.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("resource_id", resourceId)
            skillId?.let { put("skill_id", it) }
            // A null optional adds no key at all.
            activityViewOrigin?.let { put("activity_view_origin", it.rawValue) }
            put("activity_type", activityType.rawValue)
            insightKey?.let { put("insight_key", it.rawValue) }
            insightScoreTier?.let { put("insight_score_tier", it.rawValue) }
        }
}
