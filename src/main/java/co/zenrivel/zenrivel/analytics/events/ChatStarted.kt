/*
 * Analytics event recording that a chat started, with the caller's chat behavior string passed
 * through unchanged.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ChatStarted(
    val chatBehavior: String,
    override val eventName: String = "Chat Started"
) : AnalyticsEvent, Serializable {

    /**
     * Rebuilt on every read of the property.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("chat_behavior", chatBehavior)
        }
}
