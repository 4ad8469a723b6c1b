/*
 * A LoginNavigation case that carries an email address.
 */
package co.zenrivel.zenrivel.login

data class LaunchEmailLogin(
    val email: String,
) : LoginNavigation()
