package events

import co.zenrivel.zenrivel.models.ChatMessage

/** Posted on the event bus when a chat message arrives. */
class NewChatMessage(val message: ChatMessage)
