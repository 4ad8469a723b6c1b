/*
 * A Message carrying plain text and an optional turnId that defaults to null.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class MessageUiMine(override val id: String, val text: String, val turnId: String? = null) : Message
