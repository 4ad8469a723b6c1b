/*
 * Row for the completed list that wraps a finished goal, typed by the CompletedGoal ordinal.
 */
package co.zenrivel.zenrivel.home.goals

data class CompletedGoal(val goalItem: GoalDetailsItem) : CompletedItemBase(CompletedItemType.CompletedGoal.ordinal)
