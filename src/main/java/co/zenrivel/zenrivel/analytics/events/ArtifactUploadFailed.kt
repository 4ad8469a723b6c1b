/*
 * Builds the analytics payload for one failed artifact upload. Each read of data fills a fresh map
 * with snake_case keys and stores the type and role enums as their raw values.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactUploadFailed(
    val failureTime: Double,
    val failureReason: String,
    val size: Int,
    val duration: Double? = null,
    val type: ArtifactType,
    val conversationId: Int,
    val role: RoleInConversation,
    val uploadAttemptNumber: Int? = null,
    override val eventName: String = "Artifact Upload Failed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("failure_time", failureTime)
            put("failure_reason", failureReason)
            put("size", size)
            // Optional fields are left out rather than stored as null, because the map's values
            // must be non-null Any.
            if (duration != null) put("duration", duration)
            put("type", type.rawValue)
            put("conversation_id", conversationId)
            put("role", role.rawValue)
            if (uploadAttemptNumber != null) put("upload_attempt_number", uploadAttemptNumber)
        }
}
