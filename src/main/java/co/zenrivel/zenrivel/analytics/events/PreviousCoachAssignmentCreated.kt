/*
 * Analytics event carrying the current and new coach UUIDs, the coaching type and the specialist
 * vertical; all four are required and always written to the data map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PreviousCoachAssignmentCreated(
    val currentCoachUuid: String,
    val newCoachUuid: String,
    val coachingType: String,
    val specialistVertical: String,
    override val eventName: String = "Previous Coach Assignment Created",
) : AnalyticsEvent, Serializable {
    /**
     * Keys are snake_case and are inserted in constructor order.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("current_coach_uuid", currentCoachUuid)
            put("new_coach_uuid", newCoachUuid)
            put("coaching_type", coachingType)
            put("specialist_vertical", specialistVertical)
        }
}
