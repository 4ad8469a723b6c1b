/*
 * Analytics event for a click on a previous coach's schedule; its data map holds only the coach's
 * UUID under the coach_uuid key.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PreviousCoachScheduleClicked(
    val coachUuid: String,
    override val eventName: String = "Previous Coach Schedule Clicked",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            put("coach_uuid", coachUuid)
        }
}
