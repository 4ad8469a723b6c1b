package app.models

import kotlinx.serialization.Serializable

/**
 * promotion has no default, so it must be passed even when null.
 */
@Serializable
data class ConsumerPromotionResponseKmp(
    /**
     * Promotion configuration
     */
    val promotion: ConsumerPromotionKmp?,
) {
    companion object
}
