package co.zenrivel.zenrivel.shared.viewmodels

/** No conversation is subscribed yet. */
object ConversationEmptyState : ActionHandler
