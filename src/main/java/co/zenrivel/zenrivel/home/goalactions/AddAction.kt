/*
 * Holds the current user as one GoalActionsItem, compared by value.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.models.User

data class AddAction(val currentUser: User) : GoalActionsItem()
