package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * createdAt is parsed as an Instant, while wrappedAt stays a raw string.
 */
@Serializable
data class LighthouseConversationInfo(
    val behavior: String,
    val createdAt: Instant?,
    val wrappedAt: String?,
    val id: String,
    val title: String?,
) {
    companion object
}
