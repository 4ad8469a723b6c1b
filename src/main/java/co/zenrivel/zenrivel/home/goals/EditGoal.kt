/*
 * GoalListItem case that holds one Goal, never equal to ConfirmDeleteGoal despite the same field.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.Goal

data class EditGoal(val goal: Goal) : GoalListItem()
