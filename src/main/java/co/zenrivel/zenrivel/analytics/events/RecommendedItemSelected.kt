/*
 * Describes the selection of a recommended item as an analytics event, with a data map that is
 * rebuilt on each read from the constructor values using snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemSelected(
  val id: Int,
  val type: String,
  val position: Int? = null,
  val sectionId: SectionType,
  val origin: OriginType,
  val itemList: Any? = null,
  val resourceId: Int? = null,
  val modality: String? = null,
  val todayItemType: String? = null,
  override val eventName: String = "Recommended Item Selected",
) : AnalyticsEvent, Serializable {
  /**
   * Nullable fields are added only when non-null, so the map never holds null values; eventName is
   * not part of the map.
   */
  override val data: Map<String, Any> get() = buildMap {
    put("id", id)
    put("type", type)
    position?.let { put("position", it) }
    put("section_id", sectionId.rawValue)
    put("origin", origin.rawValue)
    itemList?.let { put("item_list", it) }
    resourceId?.let { put("resource_id", it) }
    modality?.let { put("modality", it) }
    todayItemType?.let { put("today_item_type", it) }
  }
}
