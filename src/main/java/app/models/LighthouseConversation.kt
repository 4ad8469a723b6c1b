package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Only links and chatNotes have defaults and may be absent. createdAt parses as an Instant, while
 * wrappedAt stays raw text.
 */
@Serializable
data class LighthouseConversation(
    val links: Map<String, String> = emptyMap(),
    val behavior: String,
    val config: ConversationConfig,
    val createdAt: Instant?,
    val wrappedAt: String?,
    val id: String,
    val title: String,
    val chatNotes: ChatNotes? = null,
    val conversationContext: String?,
    val parentConversationId: String?,
    val messages: List<String>,
)
