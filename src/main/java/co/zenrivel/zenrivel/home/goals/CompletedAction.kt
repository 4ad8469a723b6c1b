/*
 * Row for the completed list that wraps a finished goal action, typed by the CompletedAction
 * ordinal.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem

data class CompletedAction(val goalActionItem: GoalActionDetailsItem) : CompletedItemBase(CompletedItemType.CompletedAction.ordinal)
