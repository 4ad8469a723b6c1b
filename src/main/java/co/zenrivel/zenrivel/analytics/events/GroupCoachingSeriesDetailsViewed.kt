/*
 * Records that a group coaching series' details were viewed. Each read of data copies the
 * constructor fields into a new property map.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingSeriesDetailsViewed(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val interventionType: InterventionType,
    val hasWorkshopVideos: Boolean,
    override val eventName: String = "Group Coaching Series Details Viewed"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val properties = mutableMapOf<String, Any>()
            with(properties) {
                put("series_id", seriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumTitle)
                put("intervention_type", interventionType.rawValue)
                // Unlike the optional flag in the registration event, this Boolean is non-null and
                // always put, so false is sent explicitly.
                put("has_workshop_videos", hasWorkshopVideos)
            }
            return properties
        }
}
