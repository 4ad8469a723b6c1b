/*
 * Chat button and navigation event holding only its display text.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class RecommendedWpmAssessmentButtonUiState(
    override val displayContent: String,
) : NavigationEvents, ChatCardButtonUiState
