/*
 * Packages upload timing, size, type, conversation id and role, plus an optional duration and
 * attempt number, as an analytics event. The data getter turns these fields into a fresh
 * snake_case map on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactUploadCompleted(
    val totalUploadTime: Double,
    val size: Int,
    val duration: Double? = null,
    val type: ArtifactType,
    val conversationId: Int,
    val role: RoleInConversation,
    val uploadAttemptNumber: Int? = null,
    override val eventName: String = "Artifact Upload Completed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("total_upload_time", totalUploadTime)
                put("size", size)
                duration?.let { put("duration", it) }
                put("type", type.rawValue)
                put("conversation_id", conversationId)
                put("role", role.rawValue)
                // When uploadAttemptNumber is null, the payload has no "upload_attempt_number" key
                // rather than a null value.
                uploadAttemptNumber?.let { put("upload_attempt_number", it) }
            }
        }
}
