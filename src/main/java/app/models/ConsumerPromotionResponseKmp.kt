/*
 * Serializable wrapper holding one nullable promotion configuration under the serial name
 * consumer/promotion_configuration.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerPromotionResponseKmp(
    /**
     * Promotion configuration
     */
    @SerialName("consumer/promotion_configuration")
    val promotion: ConsumerPromotionKmp?,
) {
    companion object
}
