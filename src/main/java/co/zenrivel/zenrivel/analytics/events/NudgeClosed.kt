/*
 * Builds the nudge-closed property map, always sending type and adding optional keys only when
 * their values are present.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
  The user has just closed a nudge
*/
data class NudgeClosed(
val type: String,
val eventType: NudgeEventType? = null,
val eventId: Int? = null,
override val eventName: String = "Nudge Closed",
) : AnalyticsEvent, Serializable {

override val data: Map<String, Any> get() {
val properties = mutableMapOf<String, Any>()
properties["type"] = type
// Stores the rawValue string rather than the enum itself.
if (eventType != null) {
properties["event_type"] = eventType.rawValue
}
if (eventId != null) {
properties["event_id"] = eventId
}
return properties
}
}
