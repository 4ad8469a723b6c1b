package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.utils.ManageProfileHolder

class ActiveTrackAssignmentFinder : Function1<List<TrackAssignment>, Any> {
    // Wraps the first assignment that has not ended, or null when every one has.
    override operator fun invoke(trackAssignments: List<TrackAssignment>): Any {
        // The result flow already carries success or failure, so only the holder is returned; an
        // empty list gives an empty holder.
        return ManageProfileHolder(trackAssignments.firstOrNull { !it.ended })
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INSTANCE = ActiveTrackAssignmentFinder()
    }
}
