/*
 * Serializable fragment of text content paired with an integer index.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.zenrivel.zenrivel.shared.models.Delta")
data class Delta(
    val content: String,
    val index: Int
)
