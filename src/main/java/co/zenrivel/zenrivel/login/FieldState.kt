/*
 * Holds a field's text and whether that field is marked in error.
 */
package co.zenrivel.zenrivel.login

data class FieldState(
        val text: String,
        val inError: Boolean,
)
