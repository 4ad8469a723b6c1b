package co.zenrivel.zenrivel.repositories.persistence

/**
 * What is saved of a story: its id and the position it was last played to.
 */
data class StoredStoryCoachingPlayback(
    val storyCoachingId: Int,
    val lastPlayedLocation: Int
)
