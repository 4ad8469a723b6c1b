/*
 * Called with the balloon and the chosen menu item, it passes this row's item and that entry to
 * the row's listener, then dismisses the balloon.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu
import com.skydoves.balloon.Balloon

class PopupMenuItemHandler(
    val owner: GoalViewHolder,
    val item: GoalDetailsItem
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        (p1 as Balloon).let { balloon: Balloon ->
            val menuItem = p2 as BetterPopupMenu.PopupMenuItem
            owner.goalMenuListener.invoke(item, menuItem)
            balloon.dismiss()
        }
    }
}
