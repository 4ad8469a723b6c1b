package listeners

import co.zenrivel.zenrivel.models.Activity

/** Hears that an activity was opened with its updated state. */
interface ActivityUpdateListener {
    fun onActivityOpened(updatedActivity: Activity)
}
