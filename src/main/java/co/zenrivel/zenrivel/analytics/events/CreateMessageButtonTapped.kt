package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * Analytics event sent when the "create message" button is tapped.
 */
data class CreateMessageButtonTapped(
    override val eventName: String = "Create Message Button Tapped"
) : AnalyticsEvent, Serializable {
    /**
     * Sends no properties; each read returns a new, empty map.
     */
    override val data: Map<String, Any?>
        get() = mutableMapOf()
}
