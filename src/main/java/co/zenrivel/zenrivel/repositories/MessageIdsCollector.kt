/*
 * Forwards each list of stored chat-message entities downstream as the chat messages they wrap,
 * keeping their order and count.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ChatMessage
import app.entity.ChatMessageEntity
import kotlinx.coroutines.flow.FlowCollector

class MessageIdsCollector(
    val downstream: FlowCollector<List<ChatMessage>>,
) : FlowCollector<List<ChatMessageEntity>> {
    override suspend fun emit(value: List<ChatMessageEntity>) {
        downstream.emit(value.map { it.chatMessage })
    }
}
