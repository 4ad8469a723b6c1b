/*
 * Handles two clicks on the goals screen, chosen by clickAction. Action 0 shows the complete-goals
 * tooltip balloon anchored to the clicked view, which must be non-null. Any other value emits a UI
 * event on GoalsViewModel.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.GoalsTooltipExpanded
import tracking.track

class GoalsTooltipClickListener(
    private val fragment: GoalsFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 /* showTooltip */ -> {
                fragment.popupMenu.showBalloon(
                    view!!,
                    fragment.getString(R.string.goals_complete_goals_tooltip_text_title),
                    fragment.getString(R.string.goals_complete_goals_tooltip_text),
                    null
                )
            }
            else -> {
                val goalsVm = fragment.model as GoalsViewModel
                val pagedItems = (goalsVm.goalItems.value as List<GoalItem>).size
                // Compares loaded goal items with pageSize. With a pageSize of 10, 10 or more
                // items send GoalsUiEventPopup and track the expansion, while 9 or fewer send
                // GoalsUiEventEmpty. goalItems must hold a value, or the cast throws.
                if (pagedItems >= goalsVm.pageSize) {
                    goalsVm.events.value = GoalsUiEventPopup
                    goalsVm.analytics.track(GoalsTooltipExpanded())
                } else {
                    goalsVm.events.value = GoalsUiEventEmpty
                }
            }
        }
    }
}
