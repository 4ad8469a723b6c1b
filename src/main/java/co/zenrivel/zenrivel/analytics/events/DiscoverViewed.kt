/*
 * Analytics event with no properties: every read of data yields a new, empty map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class DiscoverViewed(
    override val eventName: String = "Discover Viewed"
) : AnalyticsEvent, Serializable {
    override val data: MutableMap<String, Any>
        get() = mutableMapOf()
}
