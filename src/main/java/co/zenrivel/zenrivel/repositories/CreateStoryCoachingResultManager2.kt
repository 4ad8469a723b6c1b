package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.StoryCoachingDto
import co.zenrivel.zenrivel.shared.response.SimpleResultManager

private suspend fun StoryCoachingRepository.createStoryCoachingResultManager(dtoManager: SimpleResultManager<List<StoryCoachingDto>>) {
    // Only starts a load of dtoManager; nothing is returned here.
    dtoManager.load()
}
