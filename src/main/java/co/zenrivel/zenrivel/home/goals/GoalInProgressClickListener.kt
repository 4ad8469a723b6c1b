/*
 * On click, moves the goal of a GoalStateCompleted header item back to InProgress through
 * GoalsViewModel; any other item type throws on the cast.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import co.zenrivel.zenrivel.models.Goal

class GoalInProgressClickListener(private val fragment: GoalsFragment, private val goalItem: GoalsHeaderItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val goalsVm = fragment.model as GoalsViewModel
        goalsVm.updateGoalState(((goalItem as GoalStateCompleted)).goal, Goal.GoalState.InProgress)
    }
}
