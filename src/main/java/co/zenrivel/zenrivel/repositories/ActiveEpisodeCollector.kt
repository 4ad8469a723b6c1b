/*
 * Turns each episode-list result into a ManageProfileHolder that holds the first episode whose
 * playback state is not INACTIVE.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import kotlinx.coroutines.flow.FlowCollector

class ActiveEpisodeCollector(
    private val downstream: FlowCollector<ManageProfileHolder>,
) : FlowCollector<Result<List<StoryCoachingEpisode>>> {
    override suspend fun emit(value: Result<List<StoryCoachingEpisode>>) {
        // A failed result, an empty list or a list with only inactive episodes still emits a
        // holder wrapping null.
        downstream.emit(ManageProfileHolder(value.getOrNull()?.firstOrNull { it.storyCoachingPlayback.playState != PlayState.INACTIVE }))
    }
}
