/*
 * Event that opens the group messages screen for this conversation.
 */
package co.zenrivel.zenrivel.coaching.messages

import co.zenrivel.zenrivel.models.Conversation

data class LaunchGroupMessagesScreen(@JvmField val conversationId: Conversation) : MessageListItem
