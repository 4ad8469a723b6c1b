/*
 * Wraps a single product price under the consumer_product_price key; its custom serializer makes
 * that key mandatory when decoding.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ConsumerProductPriceResponseKmpSerializer::class)
data class ConsumerProductPriceResponseKmp(
    @SerialName("consumer_product_price")
    val consumerProductPrice: ProductPriceKmp
)
