package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.utils.OptionalValue

class ActiveTrackAssignmentFinder : Function1<List<TrackAssignment>, Any> {
    // Wraps the first assignment that has not ended, or null when every one has.
    override operator fun invoke(trackAssignments: List<TrackAssignment>): Any {
        // This always succeeds; an empty list also gives an empty OptionalValue.
        return Result.success(OptionalValue(trackAssignments.firstOrNull { !it.ended }))
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INSTANCE = ActiveTrackAssignmentFinder()
    }
}
