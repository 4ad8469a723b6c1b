package co.zenrivel.zenrivel.activities.details

import java.io.Serializable

class ResourceDetailViewModel {

    /**
     * Serializable so this state can be put in a Bundle.
     */
    data class BookmarkedState(val bookmarked: Boolean, val animateChange: Boolean) : Serializable {
        companion object
    }
}
