/*
 * Carries a fetched coach recommendation set to the screen that opens the rematch recommendations.
 */
package co.zenrivel.zenrivel.coaching.rematch

import co.zenrivel.zenrivel.models.CoachRecommendationSet

data class LaunchCoachRematch(
    val coachRecommendationSet: CoachRecommendationSet
): RematchEvent()
