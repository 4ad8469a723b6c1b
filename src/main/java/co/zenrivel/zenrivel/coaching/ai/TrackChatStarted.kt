package co.zenrivel.zenrivel.coaching.ai

import analytics.Analytics
import analytics.track
import co.zenrivel.zenrivel.analytics.events.ChatStarted
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState

/**
 * Sends ChatStarted with the conversation's behaviour on every call; repeats are not filtered here.
 */
fun trackChatStarted(conversationLoadingState: ConversationLoadedState, analytics: Analytics) {
    val conversationUiState = conversationLoadingState.conversationUiState
    analytics.track(ChatStarted(chatBehavior = conversationUiState.conversationBehavior))
}
