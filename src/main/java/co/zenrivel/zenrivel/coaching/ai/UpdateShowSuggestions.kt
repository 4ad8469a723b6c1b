/*
 * Turns suggestions on when the loaded conversation has prompt suggestions.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.MutableState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState

fun updateShowSuggestions(
    conversationLoadingState: ConversationLoadedState,
    showSuggestions: MutableState<Boolean>
) {
    val promptSuggestions = conversationLoadingState.promptSuggestions
    // Null or empty suggestions leave the flag unchanged, because this code never sets it back to
    // false.
    if (!promptSuggestions.isNullOrEmpty()) {
        showSuggestions.value = true
    }
}
