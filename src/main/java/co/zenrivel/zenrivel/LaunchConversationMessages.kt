package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Conversation

/**
 * Navigation event opening the messages of a Conversation.
 */
data class LaunchConversationMessages(val conversation: Conversation) : NavigationEvent
