package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * Analytics event sent when a conversation starter is clicked.
 */
data class ConversationStarterClicked(
    // position within the list of conversation starters
    val index: Int,
    // text of the conversation starter
    val text: String,
    val topic: String? = null,
    val subtopic: String? = null,
    val intent: String? = null,
    val roleLevel: List<String>? = null,
    val careerStage: List<String>? = null,
    override val eventName: String = "Conversation Starter Clicked"
) : AnalyticsEvent, Serializable {
    /**
     * Built anew on each read. Null optional fields are left out rather than sent as null values,
     * so index and text are the only keys always present.
     */
    override val data: Map<String, Any?>
        get() = mutableMapOf<String, Any>().apply {
            put("index", index)
            put("text", text)
            topic?.let { put("topic", it) }
            subtopic?.let { put("subtopic", it) }
            intent?.let { put("intent", it) }
            roleLevel?.let { put("roleLevel", it) }
            careerStage?.let { put("careerStage", it) }
        }
}
