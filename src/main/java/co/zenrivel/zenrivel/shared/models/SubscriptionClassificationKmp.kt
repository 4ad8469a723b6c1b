package co.zenrivel.zenrivel.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A member's subscription level, by the names the server sends. */
@Serializable
enum class SubscriptionClassificationKmp {
    @SerialName("unlimited") UNLIMITED,
    @SerialName("limited") LIMITED,
    @SerialName("unsubscribed") UNSUBSCRIBED,
}
