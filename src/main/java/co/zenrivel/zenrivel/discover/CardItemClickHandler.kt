package co.zenrivel.zenrivel.discover

import android.os.Parcelable
import co.zenrivel.zenrivel.analytics.events.OriginType
import co.zenrivel.zenrivel.analytics.events.RecommendedItemSelected

/**
 * Two-argument callback, selected by [kind]:
 * - 0: a card click in [CardItemsViewHolder]. Builds a [RecommendedItemSelected] event with the clicked
 *   position, the section type and the id and type of every card in the section, then passes the card
 *   and the event to the holder's click listener.
 * - otherwise: stores the saved state of a [StatefulAdapter] item under its unique id, or removes it
 *   when the state is null.
 */
@Suppress("UNCHECKED_CAST")
class CardItemClickHandler(
    private val receiver: Any,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * p1 and p2 are cast according to kind, so passing the wrong argument types for that kind
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val cardItem = p1 as CardItem
                val position = p2 as Int
                val cardItemsViewHolder = this.receiver as co.zenrivel.zenrivel.discover.CardItemsViewHolder
                val discoverItemClickListener = cardItemsViewHolder.itemClickListener
                val sectionType = cardItemsViewHolder.sectionType

                // The map keeps list order, keyed by index. For example, cards (7, "article") and
                // (9, "video") give 0 -> { "id": 7, "type": "article" } and 1 -> { "id": 9,
                // "type": "video" }. The list is read at click time, so it reflects the cards last
                // submitted.
                val cardItemsMetadata = cardItemsViewHolder.adapter.getCurrentList().mapIndexed { index: Int, item: CardItem ->
                    AnalyticsCardItemListItem(
                        index = index,
                        id = item.recommendedItemId,
                        type = item.recommendedItemType
                    )
                }.associateTo(LinkedHashMap()) { item: AnalyticsCardItemListItem ->
                    item.index to """{ "id": ${item.id}, "type": "${item.type}" }"""
                }

                val enrichedEvent = RecommendedItemSelected(
                    id = cardItem.recommendedItemId,
                    type = cardItem.recommendedItemType,
                    position = position,
                    sectionId = sectionType,
                    origin = OriginType.DISCOVER,
                    itemList = cardItemsMetadata
                )
                discoverItemClickListener.invoke(cardItem, enrichedEvent)
            }
            else -> {
                val uniqueId = p1 as String
                val savedState = p2 as Parcelable?
                val statefulAdapter = this.receiver as co.zenrivel.zenrivel.discover.StatefulAdapter
                // A null state removes the entry, so a stale state for this id is not handed back
                // later.
                if (savedState != null) statefulAdapter.savedStates[uniqueId] = savedState else statefulAdapter.savedStates.remove(uniqueId)
            }
        }
    }
}
