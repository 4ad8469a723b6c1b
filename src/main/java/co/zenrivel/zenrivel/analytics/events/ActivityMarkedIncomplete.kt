/*
 * Records an activity being marked incomplete as an analytics event; apart from its default event
 * name, it builds the same keys as the completion event.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ActivityMarkedIncomplete(val activityId: String,
                                    val resourceId: String,
                                    val activityType: ActivityType,
                                    val activityViewOrigin: ActivityOrigin? = null,
                                    override val eventName: String = "Activity Marked Incomplete"): AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val data = mutableMapOf<String, Any>()

            data.apply {
                put("activity_id", this@ActivityMarkedIncomplete.activityId)
                put("resource_id", this@ActivityMarkedIncomplete.resourceId)
                // activity_type and activity_view_origin store each enum's rawValue rather than
                // its Kotlin name, so renaming a constant leaves the reported value unchanged as
                // long as rawValue stays the same.
                put("activity_type", this@ActivityMarkedIncomplete.activityType.rawValue)

                this@ActivityMarkedIncomplete.activityViewOrigin?.run {
                    put("activity_view_origin", this.rawValue)
                }
            }
            return data;
        }

}
