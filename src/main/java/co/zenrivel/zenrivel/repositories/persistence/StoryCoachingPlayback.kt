/*
 * Records where playback of one story coaching item stopped and its play state.
 */
package co.zenrivel.zenrivel.repositories.persistence

data class StoryCoachingPlayback(
    val storyCoachingId: Int,
    val lastPlayedLocation: Int,
    val playState: PlayState
)
