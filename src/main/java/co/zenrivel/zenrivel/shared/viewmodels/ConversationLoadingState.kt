package co.zenrivel.zenrivel.shared.viewmodels

/** A conversation is being created or loaded. */
object ConversationLoadingState : ActionHandler
