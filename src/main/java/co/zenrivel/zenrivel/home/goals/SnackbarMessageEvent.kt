package co.zenrivel.zenrivel.home.goals

/**
 * A completed goal or action was deleted: shows the success snackbar.
 */
object SnackbarMessageEvent : GoalListItem()
