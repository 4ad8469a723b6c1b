/*
 * Picks where the profile holder comes from, based on the playback records. While any record is
 * not INACTIVE, it follows the result manager's data, and a failed result gives a holder with
 * null.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlayback
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

private suspend fun StoryCoachingRepository.specialFlatMap(episodes: List<StoryCoachingPlayback>): Flow<ManageProfileHolder> {
    val needsDataFlow = episodes.isNotEmpty() && episodes.any { it.playState != PlayState.INACTIVE }
    if (needsDataFlow) {
        return resultManager.data.map { result ->
            ManageProfileHolder(result.getOrNull()?.validRequestOrNull())
        }
    } else {
        // An empty list, or one where every record is INACTIVE, lands here and gets a single
        // holder.
        return flowOf(ManageProfileHolder(null))
    }
}
