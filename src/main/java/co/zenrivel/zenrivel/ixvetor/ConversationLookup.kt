/*
 * Finds the conversation with the given id in a fetched list and wraps it in a
 * ConversationResponse. It throws when nothing matches, which includes an empty list, and with
 * duplicate ids the first match wins.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.response.ConversationResponse
import functions.OneArgFunction

class ConversationLookup(private val conversationId: Long) :
    OneArgFunction<List<IxveTorConversation>, Any> {

    override fun invoke(list: List<IxveTorConversation>): Any {
        val conversation = list.firstOrNull {
            it.id == conversationId
        } ?: throw Exception("Unable to locate AC conversation $conversationId")

        return ConversationResponse(
            conversation
        )
    }
}
