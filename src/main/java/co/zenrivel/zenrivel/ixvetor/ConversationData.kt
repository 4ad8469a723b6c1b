package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User

/** A conversation loaded together with the signed-in user. */
data class ConversationData(val conversation: IxveTorConversation, val user: User)
