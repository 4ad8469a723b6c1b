package co.zenrivel.zenrivel.coaching.selection

import co.zenrivel.zenrivel.models.CoachRecommendationSet
import java.io.Serializable

/** Which coach recommendations the coach selection screen shows; passed under ARGS_KEY. */
sealed class CoachSelectionArgs : Serializable {
    data class CoachRecommendationSetArgs(val recommendationSet: CoachRecommendationSet) : CoachSelectionArgs()

    data class CoachRecommendationSetIdArgs(val recommendationSetId: Int) : CoachSelectionArgs()

    data object UserCoachRecommendationsArgs : CoachSelectionArgs()
}
