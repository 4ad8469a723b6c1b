/*
 * A Message with its text, a nullable turnId and the card buttons shown with it.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class MessageUiSystem(
    override val id: String,
    val text: String,
    val turnId: String?,
    val buttons: List<ChatCardButtonUiState>
) : Message
