package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Conversation

/** An action of [manager] on one [conversation]; [kind] tells which. */
class ConversationAction(
    @JvmField val manager: ConversationManager,
    @JvmField val conversation: Conversation,
    @JvmField val kind: Int,
)
