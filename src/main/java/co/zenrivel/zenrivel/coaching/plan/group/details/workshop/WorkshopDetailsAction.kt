package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

/** Listener for a workshop row in the cohort list. */
interface WorkshopDetailsAction {
    /** The header's info button was pressed. */
    fun onInfoClicked()
}
