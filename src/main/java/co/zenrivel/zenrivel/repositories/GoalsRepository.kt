package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.network.apis.GoalsApi
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse

class GoalsRepository(private val goalsApi: GoalsApi) {

    /**
     * Returns a deferred call: the API is hit only when the lambda runs, and again on every run.
     */
    private fun createGoalsInProgressObservable(sortCreateDate: String?): suspend () -> GoalsResponse = {
        goalsApi.getGoals(Goal.GoalState.InProgress.dtoName, sortCreateDate = sortCreateDate)
    }

    /**
     * Completed goals are sorted by update date, not create date.
     */
    private fun createGoalsCompletedObservable(sortUpdateDate: String?): suspend () -> GoalsResponse = {
        goalsApi.getGoals(Goal.GoalState.Completed.dtoName, sortUpdateDate = sortUpdateDate)
    }

}
