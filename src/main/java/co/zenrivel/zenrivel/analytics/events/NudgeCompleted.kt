/*
 * Describes a completed nudge as an analytics event whose data getter turns its fields into
 * snake_case keys, leaving out the optional fields that are null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NudgeCompleted(
    val type: String,
    val eventType: NudgeEventType? = null,
    val eventId: Int? = null,
    val fromPrompt: Boolean,
    override val eventName: String = "Nudge Completed"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // Rebuilt on every read of data, so each caller gets a fresh map.
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["type"] = type
            eventType?.let {
                analyticsMap["event_type"] = it.rawValue
            }
            eventId?.let {
                analyticsMap["event_id"] = it
            }
            analyticsMap["from_prompt"] = fromPrompt
            return analyticsMap
        }
}
