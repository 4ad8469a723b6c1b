/*
 * Holds two optional subscription links, each defaulting to null, and names
 * ConsumerSubscriptionLinksSerializer as its serializer through the annotation.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(
    with = ConsumerSubscriptionLinksSerializer::class,
)
data class ConsumerSubscriptionLinks(
    val planSwitchUrl: ReqLinkKmp? = null,
    val removeScheduledSwitchUrl: LinkKmp? = null
) {
    // Printed under its nested model name
    override fun toString(): String =
        "Links(planSwitchUrl=$planSwitchUrl, removeScheduledSwitchUrl=$removeScheduledSwitchUrl)"
}
