/*
 * Models a displayed recommended item as an analytics event that can also carry todayItemType;
 * data assembles a new map on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemDisplayed(
    val id: Int,
    val type: String,
    val position: Int? = null,
    val sectionId: SectionType,
    val origin: OriginType,
    val resourceId: Int? = null,
    val todayItemType: String? = null,
    override val eventName: String = "Recommended Item Displayed"
) : AnalyticsEvent, Serializable{
    override val data: Map<String, Any> get() {
        val data = mutableMapOf<String, Any>(
            "id" to id,
            "type" to type
        )

        position?.let { data.put("position", it) }
        data.put("section_id", sectionId.rawValue)
        data.put("origin", origin.rawValue)
        resourceId?.let { data.put("resource_id", it) }
       // Added only when non-null, so without it the map has the same keys as the completed event.
       todayItemType?.let { data.put("today_item_type", it) }

        return data
    }
}
