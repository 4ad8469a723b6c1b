/*
 * A ping command carrying a Long message, whose type defaults to "ping".
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = PingMessageSerializer::class)
data class PingMessage(
    val type: String = "ping",
    val message: Long
) : CableCommand()
