/*
 * Describes the start of a story coaching episode as an analytics event carrying its id, title and
 * audio URL.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class StoryCoachingEpisodeStarted(
    val id: Int,
    val title: String,
    val audioUrl: String,
    override val eventName: String = "Story Coaching Episode Started"
) : AnalyticsEvent, Serializable {
    /**
     * Rebuilt as a fresh map on every read.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
            put("audio_url", audioUrl)
        }
}
