package co.zenrivel.zenrivel.repositories

import app.entity.ChatMessageEntity
import co.zenrivel.zenrivel.models.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored messages of [upstream] as chat messages, in the same order; [kind] tags the mapping. */
class MessageFlowMapper(
    private val upstream: Flow<List<ChatMessageEntity>>,
    @JvmField val kind: Int,
) : Flow<List<ChatMessage>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
        upstream.collect { entities -> collector.emit(entities.map { it.chatMessage }) }
    }
}
