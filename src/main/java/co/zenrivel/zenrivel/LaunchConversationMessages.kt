package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Conversation

/**
 * Navigation event whose conversationId field holds a Conversation value.
 */
data class LaunchConversationMessages(val conversationId: Conversation) : NavigationEvent
