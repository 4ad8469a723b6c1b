/*
 * Handles a click on a today item card. It is a View-to-Unit function, so it can be set directly
 * as a click listener. actionType decides whether it shows the card's popup menu, anchored to the
 * card's menu button, or passes the item to the holder's action listener.
 */
package co.zenrivel.zenrivel.home.todayItems

import android.view.View
import app.functions.ScreenCallback
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class TodayItemClickHandler(
    val holder: TodayItemViewHolder,
    val todayItem: TodayItem,
    val actionType: Int
) : Function1<View, Unit> {

    fun onClick() {
        // Action type 0 opens the item's popup menu, any other type runs the item action
        when (actionType) {
            0 -> {
                holder.betterPopupMenu
                    .showMenu(
                        mutableListOf<PopupMenuItem>().also {
                            if (todayItem.isCompletable) it.add(PopupMenuItem.MarkComplete)
                            if (todayItem.isDismissable) it.add(PopupMenuItem.DoNotShow)
                        },
                        anchorView = holder.binding.menuButton,
                        onItemClickListener = ScreenCallback(5, holder, todayItem)
                    )
            }
            else -> {
                holder.actionListener(todayItem)
            }
        }
    }

    /**
     * The clicked view is ignored because the holder and item are already fixed when the handler
     * is built.
     */
    override fun invoke(view: View) = onClick()

}
