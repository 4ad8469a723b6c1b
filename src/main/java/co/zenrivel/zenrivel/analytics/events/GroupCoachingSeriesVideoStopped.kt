/*
 * Analytics event for a stopped group coaching series video; each read of data builds a new map of
 * snake_case keys from the constructor values.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * @param videoType Type of video
 * @param percentageWatched Percentage of the video that has been watched
 */
data class GroupCoachingSeriesVideoStopped(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val videoType: VideoType,
    val percentageWatched: Double? = null,
    override val eventName: String = "Group Coaching Series Video Stopped",
) : Serializable, AnalyticsEvent {
    override val data
        get() =
            mutableMapOf<String, Any>().apply {
                put("series_id", seriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumTitle)
                // Sends videoType's rawValue rather than the object itself.
                put("video_type", videoType.rawValue)
                // Omitted when null, because the map's values are typed non-null Any.
                percentageWatched?.let { put("percentage_watched", percentageWatched) }
            }
}
