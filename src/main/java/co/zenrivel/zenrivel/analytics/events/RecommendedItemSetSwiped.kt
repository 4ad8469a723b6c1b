/*
 * Records a swipe across a recommended item set as an analytics event; direction's rawValue is
 * always sent, and item_list only when itemList is non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class RecommendedItemSetSwiped(
  val direction: DirectionType,
  val itemList: Any? = null,
  override val eventName: String = "Recommended Item Set Swiped",
) : AnalyticsEvent, Serializable {
  override val data: Map<String, Any> get() = buildMap {
    put("direction", direction.rawValue)
    itemList?.let { put("item_list", it) }
  }
}
