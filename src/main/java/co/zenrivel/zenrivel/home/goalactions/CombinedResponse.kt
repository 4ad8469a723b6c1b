/*
 * Holds a User and a GoalActionsResponse together as one immutable value.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse

data class CombinedResponse(
    val user: User,
    val goalActions: GoalActionsResponse,
)
