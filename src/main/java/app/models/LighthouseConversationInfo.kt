/*
 * Serializable conversation summary in which behavior and id are non-null, and the creation
 * instant, the wrapped-at string and the title may be null.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LighthouseConversationInfo(
    val behavior: String,
    @SerialName("created_at")
    val createdAt: Instant?,
    @SerialName("wrapped_at")
    val wrappedAt: String?,
    val id: String,
    val title: String?,
) {
    companion object
}
