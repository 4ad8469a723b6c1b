/*
 * Records a filter chosen on a coach recommendation set, passing the filter name and its values as
 * one string in a fixed three-key map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachRecommendationsFilterSelected(
    val name: String,
    val values: String,
    val coachRecommendationSetId: Int,
    override val eventName: String = "Coach Recommendations Filter Selected",
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() =
            mapOf(
                "name" to name,
                "values" to values,
                "coach_recommendation_set_id" to coachRecommendationSetId,
            )
}
