/*
 * Handles two-argument callbacks for GoalActionsFragment's items. Index 0 reacts to a checked
 * change, and any other index handles a popup menu click by posting an EditAction or
 * ConfirmDeleteGoalAction to the view model's errorEvent.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class GoalActionsMenuHandler(val target:GoalActionsFragment, val index:Int) : (Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?) {
    when(index) {
      0 -> {
        val isChecked = p1 as Boolean
        val item = p2 as GoalActionDetailsItem
        val vm = target.model
        // Only checking updates the goal action's state; unchecking does nothing.
        if(isChecked) {
          vm.updateGoalActionState(item.goalAction)
        }
      }

      else -> {
        val item = p1.let { it as GoalActionDetailsItem }
        val menuItem = p2.let { it as PopupMenuItem }
        val vm = target.model
        val event = vm.errorEvent
        val goalAction = item.goalAction
        // Any menu item other than Edit or Delete throws IllegalArgumentException.
        when(menuItem) {
          PopupMenuItem.Edit -> {
            // Unlike AddAction in GoalActionsFragmentHandler, currentUser is passed here without a
            // null check.
            event.value = (
              EditAction(goalAction, vm.currentUser)
            )
          }

          PopupMenuItem.Delete -> {
            event.value = (ConfirmDeleteGoalAction(goalAction))
          }

          else -> throw IllegalArgumentException("Unable to handle menu item click $menuItem")
        }
      }
    }
  }
}
