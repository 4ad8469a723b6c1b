/*
 * Reads and changes the user's goals through the goals API and keeps two shared result managers:
 * one for in-progress goals sorted by creation time and one for completed goals sorted by state
 * change time, both descending. Callers collect a manager's data flow through getGoalsWithState or
 * goalsCompleted. Every write goes to the API first. Only if that call returns does it reload the
 * managers whose lists it may change, so collectors see the new state without polling.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.GoalsApi
import co.zenrivel.zenrivel.network.data.requests.GoalCreatePostRequest
import co.zenrivel.zenrivel.network.data.requests.GoalStatePatchRequest
import co.zenrivel.zenrivel.network.data.requests.GoalUpdatePatchRequest
import co.zenrivel.zenrivel.network.data.responses.GoalResponse
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import coroutines.AppCoroutines
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GoalsRepository : CloseableBase() {
    private val goalsApi: GoalsApi = NetworkClientHolder.getClient().retrofit.create(GoalsApi::class.java)
    /**
     * Must stay declared above the two managers, because property initializers run in order and
     * the scope is passed to each manager when it is built.
     */
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()
    private val goalsInProgress: SimpleResultManager = createGoalsInProgressObservable("created_at:desc")
    val goalsCompleted: SimpleResultManager = createGoalsCompletedObservable("state_updated_at:desc")

    /**
     * The API is hit only when the manager loads, and again on every load.
     */
    private fun createGoalsInProgressObservable(ordering: String) =
        SimpleResultManager(applicationScope, { goalsApi.getGoals(Goal.GoalState.InProgress.dtoName, ordering, true, null) })

    private fun createGoalsCompletedObservable(ordering: String) =
        SimpleResultManager(applicationScope, { goalsApi.getGoals(Goal.GoalState.Completed.dtoName, ordering, true, null) })

    /**
     * The stored list for the state, loaded on first collection and again after each change. The
     * API is unpaginated, so pageSize is not sent.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGoalsWithState(state: Goal.GoalState, pageSize: Int): Flow<Result<GoalsResponse>> =
        (if (state == Goal.GoalState.Completed) goalsCompleted else goalsInProgress).data as Flow<Result<GoalsResponse>>

    /**
     * Creation reloads only the in-progress list, unlike the other writes, which also reload the
     * completed one.
     */
    @Throws(Throwable::class)
    suspend fun createGoal(goalTitle: String, dueDate: Date?): GoalResponse {
        // Shift the due date by the local offset when its calendar zone differs from the default zone.
        val localizedDueDate = dueDate?.let {
            val goalDueDate = Calendar.getInstance().apply { time = dueDate }
            val localTimeZone = TimeZone.getDefault()
            if (localTimeZone.id != goalDueDate.timeZone.id) {
                // getOffset is in milliseconds and includes daylight saving at that instant; in a
                // zone at UTC+2 it adds 7,200,000 ms, moving the date two hours later.
                val utcMillis = dueDate.time + localTimeZone.getOffset(dueDate.time)
                return@let Date(utcMillis)
            }
            return@let dueDate
        }
        val postRequest = GoalCreatePostRequest(goalTitle, localizedDueDate)
        val response = goalsApi.createGoal(postRequest)
        refreshGoals()
        return response
    }

    @Throws(Throwable::class)
    suspend fun updateGoal(goalId: Int, goalTitle: String, dueDate: Date?): GoalResponse {
        // Shift the due date by the local offset when its calendar zone differs from the default zone.
        val localizedDueDate = dueDate?.let {
            val goalDueDate = Calendar.getInstance().apply { time = dueDate }
            val localTimeZone = TimeZone.getDefault()
            if (localTimeZone.id != goalDueDate.timeZone.id) {
                val utcMillis = dueDate.time + localTimeZone.getOffset(dueDate.time)
                return@let Date(utcMillis)
            }
            return@let dueDate
        }
        val patchRequest = GoalUpdatePatchRequest(goalTitle, localizedDueDate)
        val response = goalsApi.updateGoal(goalId, patchRequest)
        refreshGoals()
        // Reloaded as well because the edited goal may sit in the completed list, which
        // refreshGoals does not touch.
        goalsCompleted.load()
        return response
    }

    @Throws(Throwable::class)
    suspend fun delete(goal: Goal) {
        goalsApi.delete(goal.id)
        refreshGoals()
        goalsCompleted.load()
    }

    @Throws(Throwable::class)
    suspend fun updateState(goal: Goal, newState: Goal.GoalState): GoalResponse {
        // Changing the state moves the goal from one state-filtered list to the other, so both
        // managers are reloaded after the API accepts it; if the call throws, neither is.
        val response = goalsApi.updateState(goal.id, GoalStatePatchRequest(newState.dtoName))
        refreshGoals()
        goalsCompleted.load()
        return response
    }

    @Throws(Throwable::class)
    suspend fun refreshGoals() {
        goalsInProgress.load()
    }
}
