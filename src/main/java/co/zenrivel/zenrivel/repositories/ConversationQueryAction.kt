/*
 * For kind 0, wraps the messages queried for the conversation in a MessageFlowMapper with mode 1;
 * any other kind deletes that conversation and returns Unit.
 */
package co.zenrivel.zenrivel.repositories

class ConversationQueryAction(
    private val repository: MessageRepository,
    private val conversationUrl: String,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val messagesDao = repository.messagesDao
        return when (kind) {
            0 -> MessageFlowMapper(messagesDao.queryMessages(conversationUrl), 1)
            else -> {
                messagesDao.deleteConversation(conversationUrl)
                Unit
            }
        }
    }
}
