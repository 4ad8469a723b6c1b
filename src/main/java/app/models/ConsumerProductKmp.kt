/*
 * Holds one consumer product as decoded by its plugin-generated serializer, where @SerialName maps
 * snake_case keys to camelCase properties and prices arrive both as a full list and as an optional
 * monthly price.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerProductKmp(
    val id: Int,
    val name: String,
    val description: String,
    @SerialName("sessions_per_month")
    val sessionsPerMonth: Int,
    @SerialName("session_length")
    val sessionLength: Int?,
    val visible: Boolean,
    val recommended: Boolean,
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("consumer_product_prices")
    val consumerProductPrices: List<ProductPriceKmp>,
    @SerialName("monthly_consumer_product_price")
    val monthlyConsumerProductPrice: ProductPriceKmp?
)
