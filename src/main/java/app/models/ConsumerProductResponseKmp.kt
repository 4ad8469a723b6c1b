/*
 * Holds the consumer products read from "consumer_products" together with a meta record decoded
 * through MetaKmpSerializer.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerProductResponseKmp(
    @SerialName("consumer_products")
    val consumerProducts: List<ConsumerProductKmp>,
    @Serializable(with = MetaKmpSerializer::class)
    val meta: ConfigRecord,
)
