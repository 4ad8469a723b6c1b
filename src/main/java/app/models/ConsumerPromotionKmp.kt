/*
 * Data class mapping the customer_facing_name JSON key to code, alongside percentOff.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerPromotionKmp(
    @SerialName("customer_facing_name")
    val code: String,
    @SerialName("percent_off")
    val percentOff: Double,
)
