/*
 * Analytics event with the same five properties and keys as the dismissal event, under a different
 * default name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingRegistrationCanceled(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val interventionType: InterventionType,
    val cohortId: Int,
    override val eventName: String = "Group Coaching Registration Canceled"
) : AnalyticsEvent, Serializable {
    /**
     * Recomputed on each read from the constructor values.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("series_id", seriesId)
            put("curriculum_id", curriculumId)
            put("curriculum_title", curriculumTitle)
            // Stores rawValue instead of the InterventionType object.
            put("intervention_type", interventionType.rawValue)
            put("cohort_id", cohortId)
        }
}
