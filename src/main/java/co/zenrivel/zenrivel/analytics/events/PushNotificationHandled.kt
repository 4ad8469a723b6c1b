/*
 * Analytics event for a push notification that was handled. It always reports whether handling
 * launched the app and the push's source enum, as its rawValue.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class PushNotificationHandled(
    val launchedApp: Boolean,
    val source: PushNotificationSource,
    val deepLink: String? = null,
    val category: String? = null,
    val variation: String? = null,
    val templateId: String? = null,
    override val eventName: String = "Push Notification Handled",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            put("launched_app", launchedApp)
            put("source", source.rawValue)
            // The map's values are non-nullable Any, so the optional fields are added only when
            // set, and unset ones add no key.
            deepLink?.let { put("deep_link", it) }
            category?.let { put("category", it) }
            variation?.let { put("variation", it) }
            templateId?.let { put("template_id", it) }
        }
}
