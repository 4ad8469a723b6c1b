/*
 * Analytics event named Application Did Enter Background with no properties; data returns a new
 * empty map on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ApplicationDidEnterBackground(override val eventName: String = "Application Did Enter Background") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf()
    }
}
