/*
 * Builds the analytics payload for an artifact upload whose retries have all failed. It carries
 * the total upload time, but no failure reason or attempt number as ArtifactUploadFailed does.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactUploadRetriesFailed(
    val totalUploadTimeBeforeFailure: Double,
    val size: Int,
    val duration: Double? = null,
    val type: ArtifactType,
    val conversationId: Int,
    val role: RoleInConversation,
    override val eventName: String = "Artifact Upload Retries Failed"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("total_upload_time_before_failure", totalUploadTimeBeforeFailure)
            put("size", size)
            // Duration is sent only when it is known; with a null duration the map holds five
            // keys.
            if (duration != null) put("duration", duration)
            put("type", type.rawValue)
            put("conversation_id", conversationId)
            put("role", role.rawValue)
        }
}
