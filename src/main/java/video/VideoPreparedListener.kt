/*
 * Prepared callback shared by two owners, chosen by mode. Mode 0 hands the ready player to the
 * VideoFragment's view model, ends loading, records a prepared event and applies any pending seek.
 * Other modes seek the player to the MediaData's start position.
 */
package video

import android.media.MediaPlayer

import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.MediaData
import co.zenrivel.zenrivel.ui.VideoFragment

import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog


class VideoPreparedListener(
    val target: Any,
    val mode: Int,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        when (mode) {
            0 -> {
                val viewModel = (target as VideoFragment).model
                // From here on, GroupVideoViewModel.reportStopped can measure progress from this
                // player.
                viewModel.mediaPlayer = mediaPlayer!!
                viewModel.loading.value = false
                viewModel.analytics.trackEventWithProperties(
                    "Group Coaching Series Video Prepared",
                    mutableMapOf<String?, Any?>("curriculum_id" to viewModel.args.gcCurriculumId),
                )
                // A pending seek also starts playback and is then cleared, so it is applied only
                // once.
                viewModel.pendingSeekMs?.let {
                    mediaPlayer.seekTo(it)
                    mediaPlayer.start()
                    viewModel.pendingSeekMs = null
                }
            }
            else -> {
                MediaPlayerLog.debug("MediaPlayer.onPrepared(mediaPlayer=" + mediaPlayer + ")")
                // Unlike mode 0, this path only seeks and does not start playback.
                mediaPlayer!!.seekTo((target as MediaData).currentStartPosition)
            }
        }
    }
}
