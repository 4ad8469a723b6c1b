package co.zenrivel.zenrivel.activities.details

import java.io.Serializable

class ResourceDetailViewModel {

    /**
     * Serializable so this state can be put in a Bundle.
     */
    data class BookmarkedState(val bookmarked: Boolean, val animateChange: Boolean) : Serializable {
        companion object
    }

    /** Whether the member can still mark the activity complete. */
    enum class CompletedState { CAN_COMPLETE, COMPLETED }

    /** Why marking the activity complete failed. */
    enum class CompleteFailureState { UNKNOWN_ERROR, ASSESSMENT_INCOMPLETE }
}
