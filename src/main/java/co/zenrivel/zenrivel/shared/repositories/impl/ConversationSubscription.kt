/*
 * Pairs a conversation's manager with its own state flow, which starts as null and is filled in
 * once the conversation has loaded.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ConversationResult
import kotlinx.coroutines.flow.MutableStateFlow

data class ConversationSubscription(
  val conversationManager: ConversationManagerImpl,
  val conversationState:
    MutableStateFlow<
      ConversationResult?
    > =
    MutableStateFlow<
      ConversationResult?
    >(
      null,
    )
)
