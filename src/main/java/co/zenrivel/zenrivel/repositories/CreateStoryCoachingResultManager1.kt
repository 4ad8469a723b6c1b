/*
 * Merges the latest episode DTO result with the latest playback records from the dao into one flow
 * of episodes. Each time either source emits, the flow emits again. A null or failed DTO result
 * becomes a failure, carrying its exception, or an IllegalArgumentException when it has none.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.StoryCoachingDto
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlayback
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.AppExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun StoryCoachingRepository.createStoryCoachingResultManager(dtoManager: SimpleResultManager): Flow<Result<List<StoryCoachingEpisode>>> {
    return AppExtensions.combineLatestTwoFlows(dtoManager.getData(), dao.stateFlow.map { it.toList() }) { dto, playback ->
        @Suppress("UNCHECKED_CAST")
        val dtoData = (dto.getOrNull() as List<StoryCoachingDto>? ?: return@combineLatestTwoFlows Result.failure(dto.exceptionOrNull() ?: IllegalArgumentException()))
        // Episodes with no playback record get an INACTIVE one at position 0; if ids repeat, the
        // last record wins.
        val playbackByUuid = playback.associateBy { it.storyCoachingId }
        // The episode order follows the DTO list, and a playback record whose id matches no DTO is
        // dropped.
        Result.success(dtoData.map {
            StoryCoachingEpisode(it, playbackByUuid[it.id] ?: StoryCoachingPlayback(it.id, 0, PlayState.INACTIVE))
        })
    }
}
