/*
 * Turns the result of loading a user into a flow of holders for that user's active track
 * assignment and emits all of it into the given collector.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.toGroupPlanFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun TrackRepository.emitCurrentTrackAssignment(
    emitter: FlowCollector<Result<ManageProfileHolder>>,
    result: Result<User>
): Unit = emitter.emitAll(
    if (result.isSuccess) {
        // Without a track-assignments link, no API call is made and one holder wrapping null is
        // emitted.
        result.getOrThrow().links.trackAssignments?.href?.let {
            @Suppress("UNCHECKED_CAST")
            getTrackAssignments(it, true).toGroupPlanFlow { list ->
                ActiveTrackAssignmentFinder.INSTANCE(list as List<TrackAssignment>)
            } as Flow<Result<ManageProfileHolder>>
        } ?: flowOf(Result.success(ManageProfileHolder(null)))
    } else flowOf(Result.failure(result.exceptionOrNull()!!))
)
