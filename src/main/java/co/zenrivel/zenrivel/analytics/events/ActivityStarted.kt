/*
 * Analytics event for an activity being started; the data getter builds a fresh map of snake_case
 * keys on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ActivityStarted(val activityId: String, val resourceId: String, val activityType: ActivityType, val activityViewOrigin: ActivityOrigin? = null, override val eventName: String = "Activity Started") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        val map = mutableMapOf<String, Any>()
        map["activity_id"] = activityId
        map["resource_id"] = resourceId
        map["activity_type"] = activityType.rawValue
        // With a null origin the key is left out rather than sent empty, so the map has three
        // entries.
        if (activityViewOrigin != null) {
            map["activity_view_origin"] = activityViewOrigin.rawValue
        }
        return map;
    }
}
