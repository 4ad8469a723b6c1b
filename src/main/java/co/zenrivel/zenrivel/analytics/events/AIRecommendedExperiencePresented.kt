package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when an AI-recommended experience is shown to the user
 */
data class AIRecommendedExperiencePresented(
    val experienceId: String,
    override val eventName: String = "AI Recommended Experience Presented"
) : AnalyticsEvent, Serializable {
    /**
     * experienceId is required, so "experience_id" is always present. The map is rebuilt on every
     * read.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            put("experience_id", experienceId)
        }
}
