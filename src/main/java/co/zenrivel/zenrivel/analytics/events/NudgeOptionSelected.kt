/*
 * Records which nudge option was picked, pairing the option id with the nudge type and optional
 * event details in the data map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class NudgeOptionSelected(
    val id: String,
    val type: String,
    val eventType: NudgeEventType? = null,
    val eventId: Int? = null,
    override val eventName: String = "Nudge Option Selected"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            // A fresh map is built per read; with eventType and eventId both null it holds only id
            // and type.
            val analyticsMap = mutableMapOf<String, Any>()
            analyticsMap["id"] = id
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
