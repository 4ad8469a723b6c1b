/*
 * GoalListItem case pairing a GoalAction with a User; both fields are reassignable.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User

data class EditAction(var goalAction: GoalAction, var currentUser: User) : GoalListItem()
