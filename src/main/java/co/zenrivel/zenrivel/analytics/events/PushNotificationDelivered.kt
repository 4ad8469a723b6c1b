/*
 * Analytics event for a push notification that arrives. It always reports whether the app was in
 * the background and where the push came from.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PushNotificationDelivered(
    val isAppOnBackground: Boolean,
    val source: PushNotificationSource,
    val deepLink: String? = null,
    val category: String? = null,
    val variation: String? = null,
    val templateId: String? = null,
    override val eventName: String = "Push Notification Delivered",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            // This key is camelCase, unlike the snake_case keys in the other events.
            put("isAppOnBackground", isAppOnBackground)
            put("source", source.rawValue)
            // Each optional field is put only when non-null, so a missing value leaves out its key
            // and no null entry appears.
            deepLink?.let { put("deep_link", it) }
            category?.let { put("category", it) }
            variation?.let { put("variation", it) }
            templateId?.let { put("template_id", it) }
        }
}
