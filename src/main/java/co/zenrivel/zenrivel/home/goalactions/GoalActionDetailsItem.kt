/*
 * One goal action list row with its viewer, metadata row and expanded flag, typed Details.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User

data class GoalActionDetailsItem(val goalAction: GoalAction, val currentUser: User, val metadataRow: MetadataRow, val expanded: Boolean) : GoalActionItem(GoalActionItemType.Details.ordinal)
