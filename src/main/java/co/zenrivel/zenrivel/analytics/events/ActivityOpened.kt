/*
 * Records an activity being opened as an analytics event whose data getter maps the ids, the type
 * and an optional origin to snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ActivityOpened(val activityId: String,
                          val resourceId: String,
                          val activityType: ActivityType,
                          val activityViewOrigin: ActivityOrigin? = null,
                          override val eventName: String = "Activity Opened"): AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val data = mutableMapOf<String, Any>()

            data.apply {
                put("activity_id", this@ActivityOpened.activityId)
                put("resource_id", this@ActivityOpened.resourceId)
                put("activity_type", this@ActivityOpened.activityType.rawValue)

                // A null origin leaves the key out entirely instead of storing null, because the
                // map's values are non-null Any.
                this@ActivityOpened.activityViewOrigin?.run {
                    put("activity_view_origin", this.rawValue)
                }
            }
            return data;
        }

}
