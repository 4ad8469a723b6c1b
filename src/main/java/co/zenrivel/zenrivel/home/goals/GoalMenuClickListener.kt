/*
 * Turns a popup menu choice on a goal or goal action card into the matching view model call. The
 * menuType passed at construction picks the branch: 1 handles goal actions and 0 handles goals on
 * GoalsActionsCompletedFragment, and any other value handles goals on GoalsFragment. Each branch
 * casts its two arguments to the item and the chosen PopupMenuItem, so the wrong fragment or
 * argument types throw ClassCastException.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

/**
 * Implementing (Any, Any) -> Unit lets one instance be passed wherever a two-argument callback is
 * expected, as GoalsListAdapter does for its menu listeners.
 */
class GoalMenuClickListener(val fragment: LoadingFragment<*, *>, val menuType:Int) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (menuType) {
            1 -> {
                val goalActionItem = p1 as GoalActionDetailsItem
                val item = p2 as PopupMenuItem
                with((fragment as GoalsActionsCompletedFragment).model as GoalsActionsCompletedViewModel) {
                    // Delete and Edit do not change state here; they publish
                    // ConfirmDeleteGoalAction or EditAction to tooltipVisibility for its
                    // observers. MarkInProgress calls updateGoalActionState directly.
                    val tooltip = tooltipVisibility
                    with(goalActionItem.goalAction) {
                        when (item) {
                            PopupMenuItem.MarkInProgress ->  updateGoalActionState(this)
                            PopupMenuItem.Delete -> tooltip.value = ConfirmDeleteGoalAction(this)
                            // user!! throws if the view model holds no user when Edit is chosen.
                            PopupMenuItem.Edit -> tooltip.value = EditAction(this, user!!)
                            else -> throw IllegalArgumentException("Unable to handle menu item click $item")
                        }
                    }
                }

            }
            0 -> {
                val goalItem = p1 as GoalDetailsItem
                val item = p2 as PopupMenuItem
                with((fragment as GoalsActionsCompletedFragment).model as GoalsActionsCompletedViewModel) {
                    val tooltip = tooltipVisibility
                    with(goalItem.goal) {
                        when (item) {
                            PopupMenuItem.MarkInProgress ->  markGoalInProgress(this)
                            PopupMenuItem.Delete -> tooltip.value = ConfirmDeleteGoal(this)
                            PopupMenuItem.Edit -> tooltip.value = EditGoal(this)
                            else -> throw IllegalArgumentException("Unable to handle menu item click $item")
                        }
                    }
                }

            }
            else -> {
                val goalItem = p1 as GoalDetailsItem
                val item = p2 as PopupMenuItem

                val goalsFragment = fragment as GoalsFragment
                with(goalItem.goal) {
                        // Unlike branches 0 and 1, this branch ignores unlisted items instead of
                        // throwing. It sends Edit and Delete through GoalsViewModel.events rather
                        // than through a tooltip.
                        when (item) {
                            PopupMenuItem.MarkComplete -> (goalsFragment.model as GoalsViewModel).updateGoalState(
                                this,
                                Goal.GoalState.Completed
                            )
                            PopupMenuItem.Edit -> (goalsFragment.model as GoalsViewModel).events.value = EditGoal2(goalItem.goal)
                            PopupMenuItem.Delete -> (goalsFragment.model as GoalsViewModel).events.value =
                                ConfirmDeleteGoal2(goalItem.goal)
                            else -> {}
                        }
                    }
            }
        }
   }
}
