package co.zenrivel.zenrivel

/** Acts on conversations; [ConversationAction] binds one of them to it. */
class ConversationManager
