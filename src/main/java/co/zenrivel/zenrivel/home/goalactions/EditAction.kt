/*
 * Pairs a goal action with the current user as a GoalActionsItem.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User

data class EditAction(val goalAction: GoalAction, val currentUser: User) : GoalActionsItem()
