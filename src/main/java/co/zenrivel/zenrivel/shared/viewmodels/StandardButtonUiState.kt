/*
 * Chat button and navigation event whose responseContent is required and non-null.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class StandardButtonUiState(
    override val displayContent: String,
    val responseContent: String,
) : NavigationEvents, ChatCardButtonUiState
