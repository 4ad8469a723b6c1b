package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User
import io.reactivex.rxjava3.functions.Function
import app.network.serialization.IxveTorConversationsResponse

/**
 * One class backs three singletons, and the instance decides the mapping. valueMapper pulls the
 * conversations out of a response. The other two both turn a Pair<User, IxveTorConversation>
 * into UserConversation.
 */
internal class IxveTorMapper private constructor() : Function<Any, Any> {

    companion object {
        val conversationMapper = IxveTorMapper()
        val valueMapper = IxveTorMapper()
        val userConversationMapper = IxveTorMapper()
    }

    override fun apply(source: Any): Any {
        // The when compares with the companion instances, so new instances fall into the Pair
        // branch.
        return when (this) {
            valueMapper -> (source as IxveTorConversationsResponse).conversations!!
            else -> {
                val (user: User, conversation: IxveTorConversation) = source as Pair<User, IxveTorConversation>
                UserConversation(user, conversation)
            }
        }
    }
}
