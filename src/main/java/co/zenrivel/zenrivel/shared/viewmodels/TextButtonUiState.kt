package co.zenrivel.zenrivel.shared.viewmodels

/**
 * Both contents are required here, unlike the nullable response in WrapUpButtonUiState.
 */
data class TextButtonUiState(
    val displayContent: String,
    val responseContent: String,
) : NavigationEvents
