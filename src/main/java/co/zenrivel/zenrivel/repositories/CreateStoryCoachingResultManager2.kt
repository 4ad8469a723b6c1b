/*
 * Refreshes the story coaching data by asking the given manager to load again.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.shared.response.SimpleResultManager

internal suspend fun StoryCoachingRepository.refreshStoryCoachingResultManager(dtoManager: SimpleResultManager) {
    dtoManager.load()
}
