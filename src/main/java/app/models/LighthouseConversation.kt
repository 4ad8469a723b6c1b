/*
 * Conversation model whose encoding and decoding go through LighthouseConversationSerializer
 * instead of a generated serializer. Constructor defaults let Kotlin callers omit links and
 * chatNotes.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable(with = LighthouseConversationSerializer::class)
data class LighthouseConversation(
    val links: Map<String, LinkKmp> = emptyMap(),
    val behavior: String,
    val config: ConversationConfig,
    val createdAt: Instant?,
    val wrappedAt: String?,
    val id: String,
    val title: String,
    val chatNotes: ChatNotes? = null,
    val conversationContext: String?,
    val parentConversationId: String?,
    val messages: List<Message2>,
)
