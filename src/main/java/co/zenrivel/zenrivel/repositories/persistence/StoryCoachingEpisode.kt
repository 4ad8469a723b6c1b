/*
 * Pairs a story coaching DTO with its saved playback state in one value.
 */
package co.zenrivel.zenrivel.repositories.persistence

import co.zenrivel.zenrivel.models.StoryCoachingDto

data class StoryCoachingEpisode(
    val storyCoachingDto: StoryCoachingDto,

    val storyCoachingPlayback: StoryCoachingPlayback
)
