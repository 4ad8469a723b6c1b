package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import android.media.MediaPlayer
import player.StoryCoachingCache
import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog

/**
 * Moves the playing position to the end of the media and notifies the state machine when playback completes.
 */
class MediaCompletionListener(
    private val service: StoryCoachingCache,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        MediaPlayerLog.debug("MediaPlayer.onCompletion(mediaPlayer=$mediaPlayer)")
        // Runs only when metadata exists. It moves the position to the full duration so that
        // playback shows as finished.
        service.playingMetaData?.let { metaData ->
            service.playingMetaData = metaData.copy(currentPosition = metaData.mediaData.duration)
        }
        service.resetTimer()
        // The state machine is told last, after the position and the timer are updated.
        service.stateMachine.handleAction(AudioPlayerStateMachine.Action.AudioCompleted)
    }
}
