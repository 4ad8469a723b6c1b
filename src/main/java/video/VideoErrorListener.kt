/*
 * MediaPlayer error callback shared by two owners, chosen by mode. With mode 0, target is a
 * VideoFragment and the error is logged through its view model. With any other mode, target is a
 * MediaManager: the callback logs a readable error name and sends PlayerLoadingError to its state
 * machine.
 */
package video

import android.media.MediaPlayer

import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine.Action.PlayerLoadingError
import co.zenrivel.zenrivel.ui.VideoFragment

import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog

import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.MediaManager

class VideoErrorListener(
    val target: Any,
    val mode: Int,
) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (mode) {
            0 -> {
                val viewModel = (target as VideoFragment).model
                viewModel.errorHandler.logError(viewModel, "ErrorPlayingVideo:CurriculumId=" + viewModel.args.gcCurriculumId + " ErrorCode=" + what + " ExtraCode=" + extra)
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true
            }
            else -> {
                // Maps the standard MediaPlayer error codes to their constant names, for example
                // -1004 becomes MEDIA_ERROR_IO; any other code is shown as Unknown(code).
                val whatName = when (what) {
                    -1010 -> "MEDIA_ERROR_UNSUPPORTED"
                    -1007 -> "MEDIA_ERROR_MALFORMED"
                    -1004 -> "MEDIA_ERROR_IO"
                    -110 -> "MEDIA_ERROR_TIMED_OUT"
                    1 -> "MEDIA_ERROR_UNKNOWN"
                    100 -> "MEDIA_ERROR_SERVER_DIED"
                    else -> "Unknown($what)"
                }
                MediaPlayerLog.debug("MediaPlayer.onError(mediaPlayer=" + mediaPlayer + ", what=" + whatName + ", extra=" + extra + ")")
                (target as MediaManager).audioPlayerStateMachine.handleAction(PlayerLoadingError)
            }
        }
        // Only non-zero modes reach this line; returning false lets MediaPlayer call its
        // completion listener afterwards.
        return false
    }
}
