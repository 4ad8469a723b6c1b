/*
 * Wraps one goal action as a GoalActionsItem, compared by value.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.models.GoalAction

data class ConfirmDeleteGoalAction(val goalAction: GoalAction) : GoalActionsItem()
