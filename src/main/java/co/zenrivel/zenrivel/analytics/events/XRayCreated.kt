/*
 * Carries the fields of an "XRay Created" analytics event and exposes them through the
 * AnalyticsEvent data property as a map with snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class XRayCreated(
    val creationDuration: Double,
    val mediaDuration: Int? = null,
    val type: XrayType,
    val mediaWordCount: Int,
    val wordCount: Int,
    val conversationId: Int,
    val artifactId: Int,
    val id: Int,
    override val eventName: String = "XRay Created",
): AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = buildMap {
            put("creation_duration", creationDuration)
            // The media duration key is left out entirely when the value is null, because the map
            // only holds non-null values; every other key is always present.
            mediaDuration?.let {
                put("media_duration", mediaDuration)
            }
            put("type", type.rawValue)
            put("media_word_count", mediaWordCount)
            put("word_count", wordCount)
            put("conversation_id", conversationId)
            put("artifact_id", artifactId)
            put("id", id)
        }
}
