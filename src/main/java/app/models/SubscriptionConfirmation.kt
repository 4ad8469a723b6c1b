package app.models

import kotlinx.serialization.Serializable

/** The server's confirmation that the WebSocket subscription to [identifier] is active. */
@Serializable(with = SubscriptionConfirmationSerializer::class)
data class SubscriptionConfirmation(
    val type: String = "confirm_subscription",
    val identifier: Identifier
) : CableCommand()
