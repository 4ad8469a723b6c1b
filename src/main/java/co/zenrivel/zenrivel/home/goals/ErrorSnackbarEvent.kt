package co.zenrivel.zenrivel.home.goals

/**
 * A recurring action could not be deleted: shows the error snackbar.
 */
object ErrorSnackbarEvent : GoalListItem()
