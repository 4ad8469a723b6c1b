package video

import android.media.MediaPlayer

import co.zenrivel.zenrivel.ui.VideoFragment

import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog

/**
 * Mode 0 shows the video screen's loading state while the player buffers; any other mode only logs
 * the info for the story coaching audio player.
 */
class VideoInfoListener(
    val target: Any,
    val mode: Int,
) : MediaPlayer.OnInfoListener {
    override fun onInfo(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (mode) {
            0 -> {
                val viewModel = (target as VideoFragment).model
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> viewModel.loading.value = true
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> viewModel.loading.value = false
                    else -> return false
                }
                return true
            }
            else -> MediaPlayerLog.debug("MediaPlayer.onInfo(mediaPlayer=" + mediaPlayer + ", what=" + what + ", extra=" + extra + ")")
        }
        return false
    }
}
