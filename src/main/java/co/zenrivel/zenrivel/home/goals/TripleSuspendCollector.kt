/*
 * Forwards each goals, actions and user triple to a GoalsResultHandler; the handler's kind decides
 * the work, and kind 1 is the branch accepting this triple.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse
import kotlinx.coroutines.flow.FlowCollector

class TripleSuspendCollector(
    val handler: GoalsResultHandler
) : FlowCollector<Triple<GoalsResponse, GoalActionsResponse, User?>> {
    override suspend fun emit(value: Triple<GoalsResponse, GoalActionsResponse, User?>) {
        handler.invoke(value)
    }
}
