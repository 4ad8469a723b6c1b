/*
 * Models bookmarking an activity as an analytics event whose map always holds the activity id,
 * resource id and type, plus the origin when it is known.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when an activity is bookmarked
 */
data class ActivityBookmarked(
    val activityId: String,
    val resourceId: String,
    val activityType: ActivityType,
    val activityViewOrigin: ActivityOrigin? = null,
    override val eventName: String = "Activity Bookmarked"
) : AnalyticsEvent, Serializable {
    /**
     * A fresh LinkedHashMap is built on each read in insertion order, and the type and origin are
     * sent as their rawValue.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("activity_id", activityId)
            put("resource_id", resourceId)
            put("activity_type", activityType.rawValue)
            activityViewOrigin?.let { put("activity_view_origin", it.rawValue) }
        }
}
