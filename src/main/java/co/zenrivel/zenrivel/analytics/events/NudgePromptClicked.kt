/*
 * Models a click on a nudge prompt as an analytics event carrying the nudge type plus an optional
 * event type and id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NudgePromptClicked(
    val type: String,
    val eventType: NudgeEventType? = null,
    val eventId: Int? = null,
    override val eventName: String = "Nudge Prompt Clicked"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["type"] = type
            // The event type is sent as its rawValue, and event_type is left out when null because
            // the map's values are non-null.
            eventType?.let {
                analyticsMap["event_type"] = it.rawValue
            }
            eventId?.let {
                analyticsMap["event_id"] = it
            }
            return analyticsMap
        }
}
