package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.models.User

/**
 * The lists may hold null elements, but user is required. A data class gives field-wise equality.
 */
data class CombinedData(
    val groupCoachingSeries: List<GroupCoachingSeries?>,
    val sessionOptions: List<SessionOption?>,
    val storyCoaching: List<SessionOption?>,
    val growthFocusAreas: List<GrowthFocusArea?>,
    val trendingNow: List<TrendingArticle?>,
    val focusAreaRecommendations: List<FocusAreaRecommendation?>,
    val user: User
)
