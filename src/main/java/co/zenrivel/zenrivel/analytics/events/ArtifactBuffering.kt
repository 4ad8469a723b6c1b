/*
 * Reports media buffering as an analytics event; each read of data copies the four numeric fields
 * into a new map under snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/** Media Buffer Event  */
data class ArtifactBuffering(
    /** Percent Completed  */
    val percentCompleted: Double,
    /** Media Duration  */
    val mediaDuration: Double,
    /** Conversation Identifier  */
    val conversationId: Int,
    /** Get artifact identifier  */
    val id: Int,
    override val eventName: String = "Artifact Buffering"
): AnalyticsEvent, Serializable {
    /**
     * Every field is required, so the map always holds exactly four entries.
     */
    override val data: Map<String, Any> get() {
        return mutableMapOf<String, Any>().apply {
            put("percent_completed", percentCompleted)
            put("media_duration", mediaDuration)
            put("conversation_id", conversationId)
            put("id", id)
        }
    }
}
