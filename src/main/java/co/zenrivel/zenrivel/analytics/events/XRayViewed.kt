/*
 * Carries the fields of an "XRay Viewed" analytics event and exposes them through data as a map
 * with snake_case keys, sending the type as its raw value.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class XRayViewed(
    val type: XrayType,
    val conversationId: Int,
    val artifactId: Int,
    val id: Int,
    override val eventName: String = "XRay Viewed",
): AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = buildMap {
            put("type", type.rawValue)
            put("conversation_id", conversationId)
            put("artifact_id", artifactId)
            put("id", id)
        }
}
