/*
 * Wraps the single price object that the JSON holds under the consumer_product_price key.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsumerProductPriceResponse(
        @SerializedName("consumer_product_price")
        val consumerProductPrice: ProductPrice
) : Serializable {
    companion object
}
