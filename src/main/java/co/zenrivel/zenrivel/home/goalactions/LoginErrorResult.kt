package co.zenrivel.zenrivel.home.goalactions

/**
 * A saved update: the sheet only closes.
 */
object LoginErrorResult : GoalActionsItem()
