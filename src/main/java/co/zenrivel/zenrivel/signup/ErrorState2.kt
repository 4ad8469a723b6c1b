/*
 * Pairs a sign-up error with an optional message; toString labels it as ErrorState.
 */
package co.zenrivel.zenrivel.signup

data class ErrorState2(val signUpError: SignUpError, val errorMessage: String?) {
    override fun toString(): String =
        "ErrorState(signUpError=$signUpError, errorMessage=$errorMessage)"
}
