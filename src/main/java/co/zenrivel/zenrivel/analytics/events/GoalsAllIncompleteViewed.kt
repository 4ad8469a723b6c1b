/*
 * Analytics event with a defaulted name and no properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GoalsAllIncompleteViewed(
    override val eventName: String = "Goals All Incomplete Viewed"
) : AnalyticsEvent, Serializable {
    /**
     * Builds a new empty map on every read.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>()
}
