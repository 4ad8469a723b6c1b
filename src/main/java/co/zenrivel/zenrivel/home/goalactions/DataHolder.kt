package co.zenrivel.zenrivel.home.goalactions

/**
 * A goal action could not be marked completed: the screen shows the completion error.
 */
object DataHolder : GoalActionsItem()
