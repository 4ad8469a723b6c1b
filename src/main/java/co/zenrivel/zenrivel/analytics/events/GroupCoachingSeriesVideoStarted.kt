/*
 * Logs the start of a series video for analytics. The data getter returns series, curriculum and
 * video-type properties in a map built anew on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingSeriesVideoStarted(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val videoType: VideoType,
    override val eventName: String = "Group Coaching Series Video Started"
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val properties = mutableMapOf<String, Any>()
            with(properties) {
                put("series_id", seriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumTitle)
                // The VideoType is sent by its rawValue rather than as the object itself, as
                // interventionType is in the other events.
                put("video_type", videoType.rawValue)
            }
            return properties
        }
}
