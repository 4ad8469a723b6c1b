package co.zenrivel.zenrivel.home.goalactions

/**
 * A saved new action: the sheet closes and tells its listener.
 */
object DismissAndNotify : GoalActionsItem()
