package player

import android.media.MediaPlayer
import co.zenrivel.zenrivel.discover.storycoaching.player.service.BuAudioService
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.PlayingMetaData
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The audio service's player controller: holds the MediaPlayer of the media being played, its
 * metadata and the subscription of the progress ticks.
 */
class StoryCoachingCache(val service: BuAudioService) {

    /** Set by BuAudioService right after the state machine is built. */
    lateinit var stateMachine: AudioPlayerStateMachine

    var playingMetaData: PlayingMetaData? = null

    var mediaPlayer: MediaPlayer? = null

    var progressDisposable: Disposable? = null

    fun play() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.let { if (it.isPlaying) it.pause() }
    }

    /** Applied only while playing: a new speed on a stopped MediaPlayer would start it. */
    fun setPlaySpeed(speed: Float) {
        mediaPlayer?.let { if (it.isPlaying) it.playbackParams = it.playbackParams.setSpeed(speed) }
    }

    /** Stops the progress ticks. */
    fun resetTimer() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    /** Called before a new MediaPlayer is attached: no ticks of an earlier one go on. */
    fun preparePlayback() {
        resetTimer()
    }

    fun release() {
        resetTimer()
        mediaPlayer?.release()
        mediaPlayer = null
        playingMetaData = null
    }
}
