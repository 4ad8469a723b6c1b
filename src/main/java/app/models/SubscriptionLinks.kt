/*
 * A plugin-serialized holder of an optional new_subscription link, whose toString labels it Links.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionLinks(
    @SerialName("new_subscription")
    var newSubscription: LinkKmp? = null
) {
    override fun toString(): String = "Links(newSubscription=$newSubscription)"
}
