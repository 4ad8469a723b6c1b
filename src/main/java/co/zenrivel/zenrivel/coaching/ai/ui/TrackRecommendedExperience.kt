package co.zenrivel.zenrivel.coaching.ai.ui

import analytics.Analytics
import analytics.track
import co.zenrivel.zenrivel.analytics.events.AIRecommendedExperiencePresented

/**
 * Tracks that a recommended experience was presented to the user.
 * This logs an analytics event to indicate that an experience was shown as a recommendation.
 */
suspend fun trackRecommendedExperience(
    analytics: Analytics,
    experienceId: String
) {
    // Each call records one event. Nothing here prevents duplicates.
    analytics.track(AIRecommendedExperiencePresented(experienceId))
}
