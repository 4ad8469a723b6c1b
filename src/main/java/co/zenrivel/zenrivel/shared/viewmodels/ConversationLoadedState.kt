/*
 * Action state for a loaded conversation with optional prompt suggestions.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class ConversationLoadedState(
    val conversationUiState: ConversationUiState,
    val promptSuggestions: List<String>?,
) : ActionHandler
