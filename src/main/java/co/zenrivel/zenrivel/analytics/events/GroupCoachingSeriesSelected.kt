/*
 * Reports that a group coaching series was picked, including whether the user is already
 * registered. The data getter rebuilds a snake_case property map on every access.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingSeriesSelected(
    val groupSeriesId: Int,
    val curriculumId: Int,
    val curriculumName: String,
    val registered: Boolean,
    val interventionType: InterventionType,
    override val eventName: String = "Group Coaching Series Selected"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val properties = mutableMapOf<String, Any>()
            with(properties) {
                // The property names differ from the keys: groupSeriesId goes under series_id and
                // curriculumName under curriculum_title, the same keys the other series events
                // use.
                put("series_id", groupSeriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumName)
                put("registered", registered)
                put("intervention_type", interventionType.rawValue)
            }
            return properties
        }
}
