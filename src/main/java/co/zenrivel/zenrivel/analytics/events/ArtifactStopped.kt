/*
 * Packages a stop event's percent completed, media duration, conversation id, id, sender flag and
 * role as an analytics event. The data getter builds a fresh map with snake_case keys on every
 * read, so later reads never share one mutable instance.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactStopped(
    val percentCompleted: Double,
    val mediaDuration: Double,
    val conversationId: Int,
    val id: Int,
    val viewerIsSender: Boolean,
    val role: RoleInConversation,
    override val eventName: String = "Artifact Stopped"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return mutableMapOf<String, Any>().apply {
                put("percent_completed", percentCompleted)
                put("media_duration", mediaDuration)
                put("conversation_id", conversationId)
                put("id", id)
                put("viewer_is_sender", viewerIsSender)
                // The role goes in as its rawValue string rather than the enum object.
                put("role", role.rawValue)
            }
        }
}
