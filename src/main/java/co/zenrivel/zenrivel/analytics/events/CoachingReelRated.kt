/*
 * Turns a rated coaching reel into a serializable analytics event whose payload map holds its id,
 * title and rating.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingReelRated(
    val id: Int,
    val title: String,
    val rating: Boolean,
    override val eventName: String = "Coaching Reel Rated"
) : AnalyticsEvent, Serializable {
    /**
     * The map is rebuilt on each read, and eventName is left out of it.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
            put("rating", rating)
        }
}
