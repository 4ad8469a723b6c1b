/*
 * Chat card button pairing a display label with separate response content.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class TextButtonUiState(
    override val displayContent: String,
    val responseContent: String,
) : NavigationEvents, ChatCardButtonUiState
