/*
 * Reports that the user deferred a nudge; its data map carries the nudge type and, when provided,
 * the event type's rawValue and the event id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NudgeRemindMeLater(
    val type: String,
    val eventType: NudgeEventType? = null,
    val eventId: Int? = null,
    override val eventName: String = "Nudge Remind Me Later"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["type"] = type
            eventType?.let {
                analyticsMap["event_type"] = it.rawValue
            }
            // An eventId of 0 is still sent; only null skips the key.
            eventId?.let {
                analyticsMap["event_id"] = it
            }
            return analyticsMap
        }
}
