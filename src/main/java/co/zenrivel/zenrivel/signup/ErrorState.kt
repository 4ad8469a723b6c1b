/*
 * Holds the SignUpEmailConfirmationError behind a failed confirmation; equality follows that
 * error, and the hash is its hash times 31.
 */
package co.zenrivel.zenrivel.signup

 class ErrorState(val error: SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is ErrorState) {
                // Enum constants are singletons, so the identity check matches equals.
                this.error === other.error
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return this.error.hashCode() * 31
    }

    override fun toString(): String {
        return "ErrorState(signUpEmailConfirmationError=" + this.error + ", errorMessage=null)"
    }
}
