/*
 * Builds the episode DTO list by giving the response store a per-page loader, which wraps each API
 * response's episodes and paging metadata.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.StoryCoachingDto
import co.zenrivel.zenrivel.utils.data.PageableResponse

internal suspend fun StoryCoachingRepository.createStoryCoachingResultManagerDtoManager(): List<StoryCoachingDto> = responseStore.aggregate { page ->
    val response = api.getStoryCoachingEpisodes(page)
    PageableResponse(response.episodes, response.meta)
}
