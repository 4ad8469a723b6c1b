/*
 * Wraps one Conversation as messages-screen arguments; its type picks the page name.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.models.Conversation

data class ConverationMessagesArgs(
    val conversation: Conversation,
) : MessagesArgs
