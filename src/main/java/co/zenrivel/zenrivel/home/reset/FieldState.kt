/*
 * Email field snapshot: the text to show and whether it's flagged invalid.
 */
package co.zenrivel.zenrivel.home.reset

data class FieldState(val text: String, val inError: Boolean)
