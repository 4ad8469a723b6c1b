/*
 * One callable whose action is chosen by type: 0 opens a goal row's popup menu, 1 fills the
 * completed list and hides its progress, and any other value fills the in-progress list and
 * updates the header. The first and second arguments change meaning with the type and are cast to
 * match, so a wrong pair throws.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import android.widget.ImageView
import co.zenrivel.zenrivel.R
import databinding.GoalsActionsCompletedBinding
import app.ui.binding.GoalsFragmentBinding

class GoalsListFunction(
    private val type: Int,
    private val first: Any,
    private val second: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val holder = first as GoalViewHolder
                val anchor = holder.binding.g as ImageView
                // The handler gets the tapped item, so the chosen action applies to that goal.
                holder.betterPopupMenu.showMenu(
                    holder.popupMenuItems, anchor,
                    PopupMenuItemHandler(holder, second as GoalDetailsItem)
                )
            }
            1 -> {
                val list = p1 as List<CompletedItemBase>?
                (first as GoalsListAdapter).submitList(list)
                ((second as GoalsActionsCompletedFragment).binding!! as GoalsActionsCompletedBinding)
                    .goalsActionsCompletedProgress.visibility = View.GONE
            }
            else -> {
                val list = p1 as List<GoalItem>
                val fragment = first as GoalsFragment
                fragment.goals = list
                (second as GoalsAdapter).run {
                    submitList(list)

                    // With two or fewer items, a full adapter refresh is posted 200 ms later
                    // through DeferredGoalAction type 2.
                    if (list.size <= 2) {
                        (fragment.binding as GoalsFragmentBinding?)?.let {
                            it.goalsRecyclerView.postDelayed(
                                DeferredGoalAction(this, 2),
                                200
                            )
                        }
                    }
                }

                val size = fragment.goals.size
                (fragment.binding as GoalsFragmentBinding).apply {
                    // Above one goal the plural string is used, so 3 gives goals_size with 3,
                    // while 0 or 1 use the single string.
                    goalsCount.text = if (size > 1) {
                        fragment.resources.getQuantityString(R.plurals.goals_size, size, size)
                    } else {
                        fragment.getString(R.string.goals_size_single)
                    }
                    goalsProgress.visibility = View.GONE
                    // At or above the view model's page size, 5 in GoalsViewModel, the add button
                    // fades to 0.8 alpha.
                    addGoalButton.alpha =
                        if (size >= (fragment.model as GoalsViewModel).pageSize) 0.8f else 1.0f
                }
            }
        }
    }
}
