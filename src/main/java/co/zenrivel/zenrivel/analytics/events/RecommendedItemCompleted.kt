/*
 * Models a completed recommended item as an analytics event; its data map is rebuilt from the
 * constructor values on every read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemCompleted(
    val id: Int,
    val type: String,
    val position: Int? = null,
    val sectionId: SectionType,
    val origin: OriginType,
    val resourceId: Int? = null,
    override val eventName: String = "Recommended Item Completed"
) : AnalyticsEvent, Serializable{
    override val data: Map<String, Any> get() {
        val data = mutableMapOf<String, Any>(
            "id" to id,
            "type" to type
        )
        // The map holds non-null Any values, so a null position or resourceId leaves its key out
        // instead of storing null.
        position?.let { data["position"] = it }
        data["section_id"] = sectionId.rawValue
        data["origin"] = origin.rawValue
        resourceId?.let { data["resource_id"] = it }

        return data
    }
}
