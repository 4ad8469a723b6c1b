/*
 * Handles a choice made in a today item's popup menu. For DoNotShow or MarkComplete it gets the
 * fragment's TodayItemsViewModel and finds the item's index in the list that todayItemsLiveData
 * currently holds. It then sends a dismissed or completed analytics event with that index, builds
 * a TodayItemState and hands it to the view model. In both handled branches the tracking event is
 * sent before the state change is requested.
 */
package co.zenrivel.zenrivel.home.todayItems

import callbacks.TwoArgCallback
import co.zenrivel.zenrivel.analytics.events.OriginType
import co.zenrivel.zenrivel.analytics.events.RecommendedItemCompleted
import co.zenrivel.zenrivel.analytics.events.RecommendedItemDismissed
import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.models.TodayItemState
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu
import tracking.EventTracker

class TodayItemMenuClickHandler(private val fragment: TodayItemsFragment) :
    TwoArgCallback<TodayItem, BetterPopupMenu.PopupMenuItem, Unit> {
    override fun invoke(
        todayItem: TodayItem,
        popupMenuItem: BetterPopupMenu.PopupMenuItem
    ) {
        // Only DoNotShow and MarkComplete are handled. Any other menu item throws
        // IllegalArgumentException.
        when (popupMenuItem) {
            BetterPopupMenu.PopupMenuItem.DoNotShow -> {
                // Both branches need fragment.model to be a TodayItemsViewModel; any other model
                // type makes this cast throw ClassCastException.
                val viewModel = fragment.model as TodayItemsViewModel
                // Throws NullPointerException if the LiveData has not yet published a list.
                val currentList = viewModel.todayItemsLiveData.value!!
                // indexOf compares with equals, so an item that is not in the current list gives
                // -1, and that -1 goes into both the event and the dismiss call.
                val todayItemPosition = currentList.indexOf(todayItem)
                EventTracker.send(
                    viewModel.analytics,
                    RecommendedItemDismissed(
                        id = todayItem.itemId,
                        type = todayItem.itemType,
                        position = todayItemPosition,
                        sectionId = SectionType.HOME_UP_NEXT,
                        origin = OriginType.HOME
                    )
                )
                // Sets dismissed and clears completed, while the item's own isViewed is copied so
                // that the viewed flag is kept as it was.
                val itemState = TodayItemState(
                    itemId = todayItem.itemId,
                    itemType = todayItem.itemType,
                    dismissed = true,
                    completed = false,
                    viewed = todayItem.isViewed
                )
                // Unlike the complete branch, the dismiss call also receives the list position.
                viewModel.dismissTodayItem(itemState, todayItemPosition)
            }
            BetterPopupMenu.PopupMenuItem.MarkComplete -> {
                val viewModel = fragment.model as TodayItemsViewModel
                val currentList = viewModel.todayItemsLiveData.value!!
                val todayItemPosition = currentList.indexOf(todayItem)
                EventTracker.send(
                    viewModel.analytics,
                    RecommendedItemCompleted(
                        id = todayItem.itemId,
                        type = todayItem.itemType,
                        position = todayItemPosition,
                        sectionId = SectionType.HOME_UP_NEXT,
                        origin = OriginType.HOME
                    )
                )

                // Mirrors the dismiss state: completed is true, dismissed is false and viewed is
                // copied from the item.
                val itemState = TodayItemState(
                    itemId = todayItem.itemId,
                    itemType = todayItem.itemType,
                    dismissed = false,
                    completed = true,
                    viewed = todayItem.isViewed
                )
                viewModel.markAsCompleteItemState(itemState)
            }
            else -> throw IllegalArgumentException("Unable to handle menu item click $popupMenuItem")
        }
    }
}
