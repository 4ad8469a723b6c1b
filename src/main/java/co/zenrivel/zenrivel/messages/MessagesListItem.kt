package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.models.ChatMessage

/**
 * One row of the messages list.
 */
data class MessagesListItem(val message: ChatMessage)
