/*
 * Serializable pair of optional image links; square320 maps the square_320 key.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Links(
    val thumbnail: LinkKmp?,
    @SerialName("square_320")
    val square320: LinkKmp?
)
