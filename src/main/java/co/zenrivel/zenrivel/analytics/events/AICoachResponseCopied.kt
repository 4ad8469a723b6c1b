/*
 * Models copying an AI Coach response as an analytics event that carries only the optional details
 * that were supplied.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Triggered when user copies an AI Coach response
 */
data class AICoachResponseCopied(
    val responseLength: Int? = null,
    val chatBehavior: String? = null,
    val messageIndex: Int? = null,
    override val eventName: String = "AI Coach Response Copied"
) : AnalyticsEvent, Serializable {
    /**
     * Built fresh on each read, and null fields are skipped, so an event made with no arguments
     * yields an empty map.
     */
    override val data: Map<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            responseLength?.let { put("response_length", it) }
            chatBehavior?.let { put("chat_behavior", it) }
            messageIndex?.let { put("message_index", it) }
        }
}
