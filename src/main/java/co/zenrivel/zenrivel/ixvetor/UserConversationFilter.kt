package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User

// Keeps only the conversations that the predicate accepts for the given user's id.
class UserConversationFilter(private val predicate: (IxveTorConversation, Int?) -> Boolean) : Function2<User, List<IxveTorConversation>, List<IxveTorConversation>> {
    override fun invoke(user: User, conversations: List<IxveTorConversation>): List<IxveTorConversation> {
        // The user's id may be null; it is passed to the predicate unchanged for every
        // conversation.
        return conversations.filter { predicate(it, user.id) }
    }
}
