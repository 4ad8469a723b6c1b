package co.zenrivel.zenrivel.home.goalactions

/**
 * A cancelled edit: the sheet closes.
 */
object LoginNotAllowedInfo : GoalActionsItem()
