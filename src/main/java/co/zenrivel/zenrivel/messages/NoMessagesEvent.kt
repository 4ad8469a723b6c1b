package co.zenrivel.zenrivel.messages

/**
 * The conversation has messages: neither the empty view nor the closed note shows.
 */
object NoMessagesEvent : MessagesEvent
