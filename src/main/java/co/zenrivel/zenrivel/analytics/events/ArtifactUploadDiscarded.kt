/*
 * Packages a discard event's type, conversation id and optional duration as an analytics event.
 * The data getter builds the payload map anew on each read and leaves out "duration" when it is
 * null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactUploadDiscarded(
    val duration: Double? = null,
    val type: ArtifactType,
    val conversationId: Int,
    override val eventName: String = "Artifact Upload Discarded"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                duration?.let { put("duration", it) }
                put("type", type.rawValue)
                put("conversation_id", conversationId)
            }
        }
}
