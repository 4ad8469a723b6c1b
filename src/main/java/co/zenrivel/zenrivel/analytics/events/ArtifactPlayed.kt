/*
 * Models the analytics event sent when an artifact is played, turning its fields into a
 * string-keyed map under snake_case names; the map is rebuilt on each read of data.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ArtifactPlayed(
    val loadTime: Double? = null,
    val mediaDuration: Double,
    val mediaType: ArtifactType,
    val source: ArtifactSource,
    val conversationId: Int,
    val id: Int,
    val viewerIsSender: Boolean,
    val role: RoleInConversation,
    override val eventName: String = "Artifact Played"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = buildMap {
            // A null loadTime leaves load_time out of the map entirely, since the map's values
            // must be non-null.
            loadTime?.let { put("load_time", it) }
            put("media_duration", mediaDuration)
            put("media_type", mediaType.rawValue)
            put("source", source.rawValue)
            put("conversation_id", conversationId)
            put("id", id)
            put("viewer_is_sender", viewerIsSender)
            put("role", role.rawValue)
        }
}
