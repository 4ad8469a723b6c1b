/*
 * Serializable pending subscription change with a numeric id plus a target price and product under
 * snake_case keys.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpcomingSubscriptionSchedule(
    val id: Int,
    @SerialName("target_price")
    val targetPrice: ProductPriceKmp,
    @SerialName("target_product")
    val targetProduct: ConsumerProductKmp,
) {
    companion object
}
