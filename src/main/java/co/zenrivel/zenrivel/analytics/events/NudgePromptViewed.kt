/*
 * Models a nudge prompt being shown, using the same keys as the click event: type always,
 * event_type and event_id only when set.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NudgePromptViewed(
    val type: String,
    val eventType: NudgeEventType? = null,
    val eventId: Int? = null,
    override val eventName: String = "Nudge Prompt Viewed"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // Built anew on each access of data.
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["type"] = type
            eventType?.let {
                analyticsMap["event_type"] = it.rawValue
            }
            eventId?.let {
                analyticsMap["event_id"] = it
            }
            return analyticsMap
        }
}
