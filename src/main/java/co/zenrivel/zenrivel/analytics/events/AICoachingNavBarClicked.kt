package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when user taps the AI-Coach navigation bar button
 */
data class AICoachingNavBarClicked(
    override val eventName: String = "AI Coaching Nav Bar Clicked"
) : AnalyticsEvent, Serializable {
    /**
     * This event carries no properties, so every read returns a new empty map.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>()
}
