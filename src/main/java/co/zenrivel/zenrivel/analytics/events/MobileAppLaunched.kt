/*
 * Analytics event for a mobile app launch, with a default name and no properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MobileAppLaunched(
    override val eventName: String = "Mobile App Launched",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf()
}
