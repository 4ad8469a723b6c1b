package co.zenrivel.zenrivel.shared.viewmodels

/** A button under a coach message; [displayContent] is its label. */
interface ChatCardButtonUiState {
    val displayContent: String
}
