/*
 * Wraps a ChatMessage with its conversation id, conversation URL and creation time.
 */
package app.entity

import co.zenrivel.zenrivel.models.ChatMessage
import java.util.Date

data class ChatMessageEntity(
    val conversationId: Long,
    val createdAt: Date,
    val conversationUrl: String,
    val chatMessage: ChatMessage
)
