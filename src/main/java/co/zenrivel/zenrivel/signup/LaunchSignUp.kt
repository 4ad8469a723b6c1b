/*
 * Sign-up action that carries a Google server client id, which may be null.
 */
package co.zenrivel.zenrivel.signup

data class LaunchSignUp(val googleServerClientId: String?) : SignUpAction
