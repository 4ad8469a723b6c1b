/*
 * Builds the analytics event for a group coaching card selection. Its data map sends the series
 * and curriculum ids, the title, the registered flag and the intervention type under snake_case
 * keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class DiscoverGroupCoachingCardSelected(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val registered: Boolean,
    val interventionType: InterventionType,
    override val eventName: String = "Discover Group Coaching Card Selected",
) :
    AnalyticsEvent, Serializable {
    /**
     * The getter builds a new map on every read, so changes made to a returned map are not kept.
     */
    override val data: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("series_id", seriesId)
            put("curriculum_id", curriculumId)
            put("curriculum_title", curriculumTitle)
            put("registered", registered)
            put("intervention_type", interventionType.rawValue)
        }
}
