package app.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionLinks(
    var newSubscription: LinkKmp? = null
) {
    /**
     * Prints "Links" as the class name, not SubscriptionLinks.
     */
    override fun toString(): String = "Links(newSubscription=$newSubscription)"
}
