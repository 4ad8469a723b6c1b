/*
 * Turns an activity being marked complete into an analytics event whose data getter flattens the
 * ids, the type and an optional origin into a map with snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ActivityMarkedComplete(val activityId: String,
                                  val resourceId: String,
                                  val activityType: ActivityType,
                                  val activityViewOrigin: ActivityOrigin? = null,
                                  override val eventName: String = "Activity Marked Complete"): AnalyticsEvent, Serializable {
    /**
     * A new map is built on every read, so no state is shared between reads, and the origin key is
     * added only when an origin was given.
     */
    override val data: Map<String, Any>
        get() {
            val data = mutableMapOf<String, Any>()

            data.apply {
                put("activity_id", this@ActivityMarkedComplete.activityId)
                put("resource_id", this@ActivityMarkedComplete.resourceId)
                put("activity_type", this@ActivityMarkedComplete.activityType.rawValue)

                this@ActivityMarkedComplete.activityViewOrigin?.run {
                    put("activity_view_origin", this.rawValue)
                }
            }
            return data;
        }
}
