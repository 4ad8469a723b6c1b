package co.zenrivel.zenrivel.ui

import co.zenrivel.zenrivel.analytics.events.VideoType
import java.io.Serializable

/**
 * Holds the arguments that describe the video that is being played from the VideoFragment
 */
data class VideoViewArgs(
    val videoUrl: String,
    val gcSeriesId: Int,
    val gcCurriculumId: Int,
    val gcCurriculumTitle: String,
    val videoType: VideoType
) : Serializable
