package app.models

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a payload missing either fails to decode.
 */
@Serializable
data class ConsumerPromotionKmp(
    val code: String,
    val percentOff: Double,
)
