/*
 * Analytics event recording whether the user chose to enable push notifications, and whether this
 * was the first time the choice was viewed.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class UserIntentToEnablePushNotificationSelected(
    val enabled: Boolean,
    val firstTimeViewed: Boolean,
    override val eventName: String = "User Intent To Enable Push Notification Selected"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("enabled", enabled)
            put("first_time_viewed", firstTimeViewed)
        }
}
