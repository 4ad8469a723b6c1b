/*
 * Backs the group coaching video screen. On creation it publishes the video URL, sets loading, and
 * logs a start event. The prepared listener then stores the MediaPlayer here and clears loading.
 * reportStopped logs how far playback got and fires finishEvent, which makes the screen close.
 */
package video

import android.media.MediaPlayer

import androidx.lifecycle.MutableLiveData

import co.zenrivel.zenrivel.analytics.events.GroupCoachingSeriesVideoStarted
import co.zenrivel.zenrivel.analytics.events.GroupCoachingSeriesVideoStopped
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.VideoViewArgs
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.AppExtensions

import app.lifecycle.SingleLiveEvent
import analytics.AnalyticsTracker
import tracking.logEvent

class GroupVideoViewModel(val args: VideoViewArgs) : BooleanViewModel() {

    val analytics: AnalyticsTracker = tracking.analytics
    val errorHandler = ResponseDefaults.defaults

    val videoUrl = androidx.lifecycle.MutableLiveData<String?>()
    val loading = androidx.lifecycle.MutableLiveData<Boolean>()
    val finishEvent = SingleLiveEvent<CloseVideo>()

    var mediaPlayer: MediaPlayer? = null
    /**
     * Seek position that VideoPreparedListener applies and then clears once the player is ready.
     */
    var pendingSeekMs: Int? = null

    init {
        loading.value = true
        videoUrl.value = args.videoUrl

        analytics.logEvent(
            GroupCoachingSeriesVideoStarted(
                args.gcSeriesId,
                args.gcCurriculumId,
                args.gcCurriculumTitle,
                args.videoType,
            ),
        )
    }

    fun reportStopped() {
        val p = mediaPlayer
        // Reports 0 when there is no player yet or the duration is not positive, which also avoids
        // dividing by zero.
        val percent = if (p != null && p.duration > 0) {
            p.currentPosition.toDouble() / p.duration.toDouble()
        } else {
            0.0
        }
        // For example, position 30000 of duration 120000 gives 0.25, so 25.0 is passed to
        // AppExtensions.round with 2.
        analytics.logEvent(
            GroupCoachingSeriesVideoStopped(
                args.gcSeriesId,
                args.gcCurriculumId,
                args.gcCurriculumTitle,
                args.videoType,
                AppExtensions.round(percent * 100, 2),
            ),
        )
        // VideoFragmentActions finishes the activity when it receives this value.
        finishEvent.value = CloseVideo
    }
}
