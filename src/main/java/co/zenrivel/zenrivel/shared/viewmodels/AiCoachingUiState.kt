/*
 * Pairs past conversation summaries with the current conversation's loading state.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class AiCoachingUiState(
    val historicalConversations: List<UserSummary>,
    val currentConversationLoadingState: ActionHandler,
)
