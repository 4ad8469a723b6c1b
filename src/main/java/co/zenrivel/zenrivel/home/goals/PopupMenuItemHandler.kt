package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu

class PopupMenuItemHandler(
    val owner: GoalViewHolder,
    val item: GoalDetailsItem
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // The chosen item goes to the holder's listener.
        owner.goalMenuListener.invoke(item, p1 as BetterPopupMenu.PopupMenuItem)
    }
}
