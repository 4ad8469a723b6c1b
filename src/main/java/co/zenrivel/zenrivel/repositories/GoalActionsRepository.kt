/*
 * Keeps server-loaded lists of in-progress and completed goal actions in two result managers and
 * offers create, update, state-change and delete calls against the goal actions API. Each mutation
 * runs in the application scope through async and await, then reloads the in-progress manager
 * before returning, so collectors of getGoalActionsInProgressFlow receive the changed list. No
 * mutation here reloads the completed manager.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.GoalActionsApi
import co.zenrivel.zenrivel.network.data.requests.GoalActionCreatePostRequest
import co.zenrivel.zenrivel.network.data.requests.GoalActionStatePatchRequest
import co.zenrivel.zenrivel.network.data.requests.GoalActionUpdatePatchRequest
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import coroutines.AppCoroutines
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GoalActionsRepository : CloseableBase() {
    private val goalActionsApi: GoalActionsApi = NetworkClientHolder.getClient().retrofit.create(GoalActionsApi::class.java)
    /**
     * Declared before the two managers because their initializers pass this scope directly and
     * properties initialize from top to bottom.
     */
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()
    private val goalActionsInProgress: SimpleResultManager = createGoalActionsInProgressObservable()
    val goalActionsCompleted: SimpleResultManager = createGoalActionsCompletedObservable()

    private fun createGoalActionsInProgressObservable() =
        SimpleResultManager(applicationScope, { goalActionsApi.getGoalActions(GoalAction.State.InProgress.dtoName, null, true, null) })

    private fun createGoalActionsCompletedObservable() =
        SimpleResultManager(applicationScope, { goalActionsApi.getGoalActions(GoalAction.State.Completed.dtoName, null, true, null) })

    /**
     * The stored in-progress actions, loaded on first collection and again after each change.
     */
    fun getGoalActionsInProgressFlow(userId: Int): Flow<Result<List<GoalAction>>> =
        goalActionsInProgress.data.map { result: Result<Any?> -> result.map { (it as GoalActionsResponse).goalActionsList } }

    /**
     * The work runs in applicationScope rather than the caller's scope, so the request and reload
     * continue even if the caller is cancelled; await rethrows any failure, and a failed request
     * skips the reload.
     */
    suspend fun updateGoalAction(id: Int, title: String, description: String?, dueDate: Date?): GoalAction? =
        applicationScope.async {
            goalActionsApi.updateGoalAction(id, GoalActionUpdatePatchRequest(title, description, dueDate)).goalAction
                .also { awaitInProgress(this@GoalActionsRepository) }
        }.await()

    /**
     * Same pattern as updateGoalAction: the created action is returned only after the in-progress
     * reload call has returned.
     */
    suspend fun createGoalAction(title: String, description: String?, dueDate: Date?): GoalAction? =
            applicationScope.async {
                goalActionsApi.createGoalAction(GoalActionCreatePostRequest(title, description, dueDate)).goalAction
                    .also { awaitInProgress(this@GoalActionsRepository) }
            }.await()

    /**
     * The reload runs only once the delete request succeeds, and nothing is returned.
     */
    suspend fun delete(goalAction: GoalAction) {
        applicationScope.async {
            goalActionsApi.delete(goalAction.id)
            awaitInProgress(this@GoalActionsRepository)
        }.await()
    }

    /**
     * Sends only the new state's dtoName, and like the other mutations it reloads only the
     * in-progress manager, even when the action moves to Completed.
     */
    suspend fun updateState(goalAction: GoalAction, newState: GoalAction.State): GoalAction? =
            applicationScope.async {
                goalActionsApi.updateState(goalAction.id, GoalActionStatePatchRequest(newState.dtoName)).goalAction
                    .also { awaitInProgress(this@GoalActionsRepository) }
            }.await()

    companion object {
        @Throws(Throwable::class)
        suspend fun awaitInProgress(repository: GoalActionsRepository) {
            repository.goalActionsInProgress.load()
        }
    }
}
