/*
 * A LoginNavigationTarget that carries only an email string.
 */
package co.zenrivel.zenrivel.login

data class SocialSignIn(val email: String) : LoginNavigationTarget()
