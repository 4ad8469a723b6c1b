/*
 * Analytics event naming a series, curriculum, intervention type and cohort as five snake_case
 * properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingRegistrationCancelDialogDismissed(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val interventionType: InterventionType,
    val cohortId: Int,
    override val eventName: String = "Group Coaching Registration Cancel Dialog Dismissed"
) : AnalyticsEvent, Serializable {
    /**
     * A new map on every read, so mutating one leaves the event unchanged.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("series_id", seriesId)
            put("curriculum_id", curriculumId)
            put("curriculum_title", curriculumTitle)
            // Stores the type's rawValue, not the object.
            put("intervention_type", interventionType.rawValue)
            put("cohort_id", cohortId)
        }
}
