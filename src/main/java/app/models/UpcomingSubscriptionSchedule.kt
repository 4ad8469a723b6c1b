package app.models

import kotlinx.serialization.Serializable

/**
 * All three properties lack defaults, so decoding needs every key.
 */
@Serializable
data class UpcomingSubscriptionSchedule(
    val id: Int,
    val targetPrice: ProductPriceKmp,
    val targetProduct: ConsumerProductKmp,
) {
    companion object
}
