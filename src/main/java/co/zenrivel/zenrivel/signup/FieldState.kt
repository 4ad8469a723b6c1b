package co.zenrivel.zenrivel.signup

/**
 * Text of a sign-up form field and whether it is flagged as invalid.
 */
data class FieldState(
    val text: String,
    val inError: Boolean
)
