/*
 * Chat button that is also a navigation event; responseContent defaults to null when omitted.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class RecommendedInkExperienceButtonUiState(
    override val displayContent: String,
    val storyId: String,
    val responseContent: String? = null,
) : NavigationEvents, ChatCardButtonUiState
