/*
 * Models a consumer product that Gson builds from JSON, mapping snake_case keys onto camelCase
 * properties through SerializedName.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ConsumerProduct(
    val id: Int,
    val name: String,
    val description: String,
    @SerializedName("sessions_per_month") val sessionsPerMonth: Int,
    val visible: Boolean,
    val recommended: Boolean,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("consumer_product_prices") val consumerProductPrices: List<ProductPrice>,
    @SerializedName("monthly_consumer_product_price") val monthlyConsumerProductPrice: ProductPrice
) : Serializable {
    companion object
}
