/*
 * RecyclerView holder for a today item card. It carries the popup menu, the binding and the action
 * listener that TodayItemClickHandler reads on a click, plus a separate menu click handler.
 */
package co.zenrivel.zenrivel.home.todayItems

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.insights.popup.PopupMenuBalloon
import co.zenrivel.zenrivel.home.todayItems.TodayItemsCallback
import co.zenrivel.zenrivel.home.todayItems.TodayItemMenuClickHandler

class TodayItemViewHolder(
    val betterPopupMenu: PopupMenuBalloon,
    val binding: TodayItemCardBinding,
    val actionListener: TodayItemsCallback,
    val popUpMenuListener: TodayItemMenuClickHandler
) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)
