/*
 * Pairs a LoginError value with an optional error message string.
 */
package co.zenrivel.zenrivel.login

data class ErrorState(
    val loginError: LoginError,
    val errorMessage: String?
)
