/*
 * Models a dismissed recommended item as an analytics event, with the same fields and map keys as
 * the completed event; data builds a fresh map on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemDismissed(
    val id: Int,
    val type: String,
    val position: Int? = null,
    val sectionId: SectionType,
    val origin: OriginType,
    val resourceId: Int? = null,
    override val eventName: String = "Recommended Item Dismissed"
) : AnalyticsEvent, Serializable{
    override val data: Map<String, Any> get() {
        val data = mutableMapOf<String, Any>(
            "id" to id,
            "type" to type
        )
        // Optional keys appear only when set: position 3 adds position=3, while null adds nothing.
        position?.let { data.put("position", it) }
        data.put("section_id", sectionId.rawValue)
        data.put("origin", origin.rawValue)
        resourceId?.let { data.put("resource_id", it) }

        return data
    }
}
