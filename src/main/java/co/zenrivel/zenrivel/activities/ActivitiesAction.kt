package co.zenrivel.zenrivel.activities

/** Navigation events of the activity lists. */
sealed class ActivitiesAction {
    /** Opens the activity at [activityUrl]. */
    data class Open(val activityUrl: String) : ActivitiesAction()
}
