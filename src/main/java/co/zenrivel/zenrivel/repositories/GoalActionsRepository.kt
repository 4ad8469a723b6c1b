package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.GoalActionsApi
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import coroutines.AppCoroutines
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GoalActionsRepository : CloseableBase() {
    private val goalActionsApi: GoalActionsApi = NetworkClientHolder.getClient().retrofit.create(GoalActionsApi::class.java)
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()
    /**
     * Keep these below applicationScope. The managers take the scope's value when constructed.
     */
    private val goalActionsInProgress: SimpleResultManager = createGoalActionsInProgressObservable()
    private val goalActionsCompleted: SimpleResultManager = createGoalActionsCompletedObservable()

    private fun createGoalActionsInProgressObservable() =
        SimpleResultManager(applicationScope, { goalActionsApi.getGoalActionsInProgress() })

    private fun createGoalActionsCompletedObservable() =
        SimpleResultManager(applicationScope, { goalActionsApi.getGoalActionsCompleted() })

    /**
     * Runs in the application scope, so the request and list reload finish even if the caller is
     * cancelled. await still rethrows failures to the caller.
     */
    suspend fun updateGoalAction(id: Int, title: String?, description: String?, dueDate: Date?): GoalAction? =
        applicationScope.async {
            // Reloads the in-progress list before returning the API result. A failed reload fails
            // the call even though the change was already sent.
            goalActionsApi.updateGoalAction(id, title, description, dueDate)
                .also { awaitInProgress(this@GoalActionsRepository) }
        }.await()

    suspend fun createGoalAction(title: String?, description: String?, dueDate: Date?): GoalAction? =
            applicationScope.async {
                goalActionsApi.createGoalAction(title, description, dueDate)
                    .also { awaitInProgress(this@GoalActionsRepository) }
            }.await()

    suspend fun delete(goalAction: GoalAction) {
        applicationScope.async {
            goalActionsApi.delete(goalAction.id)
            awaitInProgress(this@GoalActionsRepository)
        }.await()
    }

    suspend fun updateState(goalAction: GoalAction, newState: GoalAction.State): GoalAction? =
            applicationScope.async {
                goalActionsApi.updateState(goalAction.id, newState)
                    .also { awaitInProgress(this@GoalActionsRepository) }
            }.await()

    /**
     * Reloads only the in-progress list. The completed list is never reloaded here.
     */
    companion object {
        @Throws(Throwable::class)
        suspend fun awaitInProgress(repository: GoalActionsRepository) {
            repository.goalActionsInProgress.load()
        }
    }
}
