/*
 * GoalListItem case that holds one GoalAction; equality compares that action.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.GoalAction

data class ConfirmDeleteGoalAction(val goalAction: GoalAction) : GoalListItem()
