/*
 * Analytics event recording a tap on a timeline nudge's call to action, tying the nudge to its
 * conversation and prompt.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class TimelineNudgeCTATapped(
    val conversationId: Int,
    val prompt: String,
    val nudgeId: Int,
    override val eventName: String = "Timeline Nudge CTA Tapped"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("conversation_id", conversationId)
            put("prompt", prompt)
            put("nudge_id", nudgeId)
        }
}
