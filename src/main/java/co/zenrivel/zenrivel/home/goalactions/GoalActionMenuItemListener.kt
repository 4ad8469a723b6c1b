/*
 * Sends a popup menu selection, with the item it was opened for, to the view holder's menu
 * listener, then dismisses the Balloon.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import com.skydoves.balloon.Balloon

class GoalActionMenuItemListener(private val owner: GoalActionViewHolder, private val goalActionItem: GoalActionDetailsItem) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        (p1) as Balloon
        val menuItem = (p2) as PopupMenuItem
        owner.goalActionMenuListener.invoke(goalActionItem, menuItem)
        p1.dismiss()
        return Unit
    }
}
