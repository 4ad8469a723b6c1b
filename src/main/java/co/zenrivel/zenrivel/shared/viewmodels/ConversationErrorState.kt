package co.zenrivel.zenrivel.shared.viewmodels

/** The conversation could not be loaded; the chat offers to reconnect. */
object ConversationErrorState : ActionHandler
