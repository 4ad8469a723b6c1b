/*
 * Records that a coaching reel was selected, as a serializable analytics event.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachingReelSelected(
    val id: Int,
    val title: String,
    override val eventName: String = "Coaching Reel Selected"
) : AnalyticsEvent, Serializable {
    /**
     * Only id and title go into the payload, and eventName is left out.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
        }
}
