/*
 * Analytics event for an activity being unbookmarked, carrying the same four fields and keys as
 * ActivityStarted.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ActivityUnbookmarked(val activityId: String, val resourceId: String, val activityType: ActivityType, val activityViewOrigin: ActivityOrigin? = null, override val eventName: String = "Activity Unbookmarked") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        val map = mutableMapOf<String, Any>()
        map["activity_id"] = activityId
        map["resource_id"] = resourceId
        map["activity_type"] = activityType.rawValue
        // A null origin drops the activity_view_origin key, so receivers see three keys instead of
        // four.
        if (activityViewOrigin != null) {
            map["activity_view_origin"] = activityViewOrigin.rawValue
        }
        return map;
    }
}
