/*
 * Submitting the form always delegates to the password login attempt.
 */
package co.zenrivel.zenrivel.login

internal suspend fun LoginViewModel.submitButtonClicked() {
    attemptPasswordLogin()
}
