/*
 * Analytics event whose data holds only the coach UUID under coach_uuid; eventName has a default
 * that callers may override.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PreviousCoachCalendarViewed(
    val coachUuid: String,
    override val eventName: String = "Previous Coach Calendar Viewed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("coach_uuid", coachUuid)
        }
}
