/*
 * Analytics event for a sent message, recording page name and chat behavior plus optional prior
 * message count and audio input use.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MessageSent(
    val pageName: String,
    val chatBehavior: String,
    val priorUserMessageCount: Int? = null,
    val usedAudioInput: Boolean? = null,
    override val eventName: String = "Message Sent",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val map = mutableMapOf<String, Any>()
            map["page_name"] = pageName
            map["chat_behavior"] = chatBehavior
            // Optional fields appear only when non-null; for example, priorUserMessageCount = 0 is
            // sent, while null is omitted.
            priorUserMessageCount?.let { map["prior_user_message_count"] = it }
            usedAudioInput?.let { map["used_audio_input"] = it }
            return map
        }
}
