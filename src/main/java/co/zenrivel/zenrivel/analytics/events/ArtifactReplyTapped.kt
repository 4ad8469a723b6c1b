/*
 * Models the reply-tapped analytics event, in which every field is optional and each is added to
 * data only when non-null, so a default-constructed event yields an empty data map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactReplyTapped(
    val isMostRecentMessage: Boolean? = null,
    val source: ArtifactSource? = null,
    val conversationId: Int? = null,
    val type: ArtifactType? = null,
    val id: Int? = null,
    val role: RoleInConversation? = null,
    override val eventName: String = "Artifact Reply Tapped"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            isMostRecentMessage?.let { put("is_most_recent_message", it) }
            // Source, type and role are reported by their rawValue.
            source?.let { put("source", it.rawValue) }
            conversationId?.let { put("conversation_id", it) }
            type?.let { put("type", it.rawValue) }
            id?.let { put("id", it) }
            role?.let { put("role", it.rawValue) }
        }
}
