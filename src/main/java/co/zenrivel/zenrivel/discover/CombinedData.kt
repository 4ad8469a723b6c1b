/*
 * Groups six lists of Discover content, each allowing null elements, with a User into one
 * immutable value; as a data class, its equality, hashing, toString and copy cover all seven
 * properties.
 */
package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.GrowthFocusAreaRecommendations
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode

data class CombinedData(
    val groupCoachingSeries: List<GroupCoachingSeries?>,
    val sessionOptions: List<SessionOption?>,
    val storyCoaching: List<StoryCoachingEpisode?>,
    val growthFocusAreas: List<GrowthFocusArea?>,
    val trendingNow: List<ResourceDto?>,
    val focusAreaRecommendations: List<GrowthFocusAreaRecommendations?>,
    val user: User
)
