/*
 * Adapts a flow of nullable conversation-list entities into a flow of conversation lists. Each
 * entity is unwrapped and sent downstream, and a null entity becomes an empty list.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Conversation
import app.entity.ConversationListEntity
import kotlinx.coroutines.flow.FlowCollector

class ConversationListCollector(
    val downstream: FlowCollector<List<Conversation>>,
) : FlowCollector<ConversationListEntity?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ConversationListEntity?) {
        // The unchecked cast only retypes the list for downstream.
        downstream.emit(value?.conversations.orEmpty() as List<Conversation>)
    }
}
