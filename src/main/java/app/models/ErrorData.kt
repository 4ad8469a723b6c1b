/*
 * A MessageData variant holding a status and a message, both required strings.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(
    val status: String,
    val message: String
) : MessageData() {
}
