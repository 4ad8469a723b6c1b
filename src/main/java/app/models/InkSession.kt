/*
 * Holds one session record; its serializer requires all six keys, so sessionId, createdAt and
 * summary may be null but not absent.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = InkSessionSerializer::class)
data class InkSession(
    val id: String,
    @SerialName("session_id")
    val sessionId: String?,
    @SerialName("story_id")
    val storyId: String,
    @SerialName("created_at")
    val createdAt: Instant?,
    val summary: String?,
    val title: String
)
