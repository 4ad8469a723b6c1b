/*
 * Builds the payload for an opened artifact; each read of data produces a new map where source,
 * type and role are stored by their rawValue, the booleans as they are, and conversation_id only
 * when given.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/** Artifact Opened Event  */
data class ArtifactOpened(
    /** Source  */
    val source: ArtifactSource,
    /** Type  */
    val type: ArtifactType,
    /** Conversation Identifier  */
    val conversationId: Int? = null,
    /** Get artifact identifier  */
    val id: Int,
    /** Viewer Is Sender  */
    val viewerIsSender: Boolean,
    /** Role  */
    val role: RoleInConversation,
    /** Is System Generated  */
    val isSystemGenerated: Boolean,
    override val eventName: String = "Artifact Opened"
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf<String, Any>().apply {
            put("source", source.rawValue)
            put("type", type.rawValue)
            // A null conversationId leaves the key out, so the map has six entries instead of
            // seven.
            conversationId?.let {
                put("conversation_id", it)
            }
            put("id", id)
            put("viewer_is_sender", viewerIsSender)
            put("role", role.rawValue)
            put("is_system_generated", isSystemGenerated)
        }
    }
}
