/*
 * Holds a message string paired with a web URL string.
 */
package co.zenrivel.zenrivel.login

data class AlertMessageData(
    val message: String,
    val webUrl: String,
)
