/*
 * Analytics event logged when push permission is requested; its data map holds the enabledPush
 * flag under the enabled_push key.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PushNotificationPermissionRequested(
    val enabledPush: Boolean,
    override val eventName: String = "Push Notification Permission Requested",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            put("enabled_push", enabledPush)
        }
}
