/*
 * Models a rating given to a recommended item as an analytics event; id and rating are always in
 * the map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemRated(
    val id: Int,
    val rating: Int,
    val origin: OriginType? = null,
    val reason: String? = null,
    override val eventName: String = "Recommended Item Rated"
) : AnalyticsEvent, Serializable{
    override val data: Map<String, Any> get() {
        val data = mutableMapOf<String, Any>("id" to id, "rating" to rating)
        // Unlike the other events, origin is optional here and its key is left out when null.
        origin?.let { o -> data.put("origin", o.rawValue) }
        reason?.let { r -> data.put("reason", r) }

        return data
    }
}
