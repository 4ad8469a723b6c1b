/*
 * A vote on a referenced item; id and type are sent as reference_id and reference_type.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = LighthouseSendResponseFeedbackSerializer::class)
data class LighthouseSendResponseFeedback(
    val id: String,
    val type: String,
    val vote: Int
)
