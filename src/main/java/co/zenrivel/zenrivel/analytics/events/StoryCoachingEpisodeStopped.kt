/*
 * Analytics event for a stopped story coaching episode, with an optional watched percentage.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class StoryCoachingEpisodeStopped(
    val id: Int,
    val title: String,
    val audioUrl: String,
    val percentageWatched: Double? = null,
    override val eventName: String = "Story Coaching Episode Stopped"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
            put("audio_url", audioUrl)
            // A null percentage leaves the key out rather than storing null, because the map's
            // values are non-null Any.
            this@StoryCoachingEpisodeStopped.percentageWatched?.let { put("percentage_watched", it) }
        }
}
