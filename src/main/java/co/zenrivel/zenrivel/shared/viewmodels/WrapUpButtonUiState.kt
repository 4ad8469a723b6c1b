/*
 * Chat card wrap-up button whose response content may be null.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class WrapUpButtonUiState(
    override val displayContent: String,
    val responseContent: String?,
) : NavigationEvents, ChatCardButtonUiState
