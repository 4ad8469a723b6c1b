/*
 * Builds an analytics event for a click on one activity in a coaching circles plan, identified by
 * series, session number, activity and resource.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingCirclesPlanActivityClicked(
    val seriesId: Int,
    val sessionNumber: Int,
    val activityId: String,
    val resourceId: String,
    val activityType: ActivityType,
    override val eventName: String = "Coaching Circles Plan Activity Clicked",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any?>
        get() = mutableMapOf<String, Any?>().apply {
            put("series_id", seriesId)
            put("session_number", sessionNumber)
            put("activity_id", activityId)
            put("resource_id", resourceId)
            // Stores the type's rawValue rather than the ActivityType object itself.
            put("activity_type", activityType.rawValue)
        }
}
