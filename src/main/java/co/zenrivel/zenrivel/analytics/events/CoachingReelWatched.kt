/*
 * Records that a coaching reel was watched, as a serializable analytics event.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingReelWatched(
    val id: Int,
    val title: String,
    override val eventName: String = "Coaching Reel Watched"
) : AnalyticsEvent, Serializable {
    /**
     * A new map is built on each read and holds only id and title.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
        }
}
