/*
 * Analytics event that sends a search filter's name and value as two string entries, keyed by
 * those same names.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class DiscoverSearchFilterUpdated(
    val name: String,
    val value: String,
    override val eventName: String = "Discover Search Filter Updated",
) : AnalyticsEvent, Serializable {
    /**
     * Each read returns a freshly built map.
     */
    override val data: MutableMap<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("name", name)
                put("value", value)
            }
        }
}
