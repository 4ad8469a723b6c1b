/*
 * Models a tap on an AI-recommended experience as an analytics event keyed by that experience's
 * id.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when user taps an AI-recommended experience
 */
data class AIRecommendedExperienceClicked(
    val experienceId: String,
    override val eventName: String = "AI Recommended Experience Clicked"
) : AnalyticsEvent, Serializable {
    /**
     * Recomputed on each read, and it always holds exactly the one experience_id key.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("experience_id", experienceId)
        }
}
