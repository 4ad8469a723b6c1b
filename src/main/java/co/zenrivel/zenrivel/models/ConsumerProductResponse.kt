/*
 * Unpacks a list of consumer products from the consumer_products JSON key, together with the
 * response's meta object.
 */
package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.network.data.responses.Meta
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsumerProductResponse(
        @SerializedName("consumer_products")
        val consumerProducts: List<ConsumerProduct>,
        val meta: Meta
) : Serializable {
    companion object
}
