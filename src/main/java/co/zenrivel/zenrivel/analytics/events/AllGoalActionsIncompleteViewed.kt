/*
 * Analytics event with no properties: data returns a new empty map each time, so only eventName
 * identifies it.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AllGoalActionsIncompleteViewed(override val eventName: String = "All Goal Actions Incomplete Viewed") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf()
    }
}
