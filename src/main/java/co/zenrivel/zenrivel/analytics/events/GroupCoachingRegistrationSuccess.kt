/*
 * Reports a successful group coaching registration as an analytics event. The data getter builds a
 * fresh snake_case property map from the constructor fields each time it is read. The intervention
 * type is sent by its rawValue.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingRegistrationSuccess(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val interventionType: InterventionType,
    val cohortId: Int,
    val registeredFromCalendarFilter: Boolean? = null,
    override val eventName: String = "Group Coaching Registration Success"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val properties = mutableMapOf<String, Any>()
            with(properties) {
                put("series_id", seriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumTitle)
                put("intervention_type", interventionType.rawValue)
                put("cohort_id", cohortId)
                // The calendar-filter flag is added only when it is non-null, because the map
                // holds non-null Any values; a null leaves the key out rather than sending false.
                registeredFromCalendarFilter?.let { put("registered_from_calendar_filter", it) }
            }
            return properties
        }
}
