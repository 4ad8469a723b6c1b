/*
 * Header item carrying a goal; as a data class, its equality follows the goal.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.Goal

data class GoalStateCompleted(val goal: Goal) : GoalsHeaderItem()
