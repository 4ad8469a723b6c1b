/*
 * Sends a recommended-item-displayed analytics event once scrolling stops, for the first fully
 * visible today item. The item comes from the fragment's list. Its index is taken from the view
 * model's live list.
 */
package co.zenrivel.zenrivel.home.todayItems

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics2
import co.zenrivel.zenrivel.analytics.events.OriginType
import co.zenrivel.zenrivel.analytics.events.RecommendedItemDisplayed
import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.models.TodayItem

class TodayItemsScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: TodayItemsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstVisibleListItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        // When no item is fully visible the position is -1, so getOrNull gives null and nothing is
        // tracked.
        val item = fragment.todayItems.getOrNull(firstVisibleListItem)

        // start tracking ONLY once the user is done moving
        if (newState == RecyclerView.SCROLL_STATE_IDLE && item != null) {
            val viewModel = fragment.model as TodayItemsViewModel
            viewModel.apply {
                val itemType = item.itemType
                // indexOf uses data-class equality and returns -1 when the item is not in the live
                // list.
                val itemAt = todayItemsLiveData.value!!.indexOf(item)
                val itemId = item.itemId

                Analytics2.track(analytics, RecommendedItemDisplayed(itemId, itemType, itemAt, SectionType.HOME_UP_NEXT, OriginType.HOME))
            }
        }
    }
}
