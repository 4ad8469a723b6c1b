/*
 * Records a coach profile view with the coach id, the coach's position in the recommendations, and
 * up to four optional attributes.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachProfileViewed(
    val coachId: Int,
    val coachPositionInRecommendation: Int,
    val coachTier: String? = null,
    val coachAccountQualificationsList: Any? = null,
    val coachingVarietiesList: Any? = null,
    val specialistVerticalsList: Any? = null,
    override val eventName: String = "Coach Profile Viewed",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() =
            mutableMapOf<String, Any>().apply {
                put("coach_id", coachId)
                put("coach_position_in_recommendation", coachPositionInRecommendation)
                coachTier?.let { put("coach_tier", it) }
                coachAccountQualificationsList?.let { put("coach_account_qualifications_list", it) }
                coachingVarietiesList?.let { put("coaching_varieties_list", it) }
                specialistVerticalsList?.let { put("specialist_verticals_list", it) }
            }
}
