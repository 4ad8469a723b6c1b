package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.StoryCoachingDto
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.AppExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun StoryCoachingRepository.createStoryCoachingResultManager(dtoManager: SimpleResultManager<List<StoryCoachingDto>>): Flow<Result<List<StoryCoachingEpisode>>> {
    return AppExtensions.combineLatestTwoFlows(dtoManager.data, dao.playbackState.map { it.toList() }) { dto, playback ->
        val dtoData = (dto ?: return@combineLatestTwoFlows Result.failure(IllegalArgumentException()))
        // Episodes with no playback record get null playback; if ids repeat, the last record wins.
        val playbackByUuid = playback.associateBy { it.id }
        Result.success(dtoData.map {
            StoryCoachingEpisode(playbackByUuid[it.id], StoryCoachingDto.toModel(it))
        })
    }
}
