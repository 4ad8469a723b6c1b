/*
 * Receives media session transport commands for BuAudioService and logs each one through
 * MediaPlayerLog.debug with a class-name prefix. Stop, play, pause, play from a media id, seek,
 * playback speed, fast forward and rewind are forwarded as actions to the service's
 * audioPlayerStateMachine. The rest only log, apart from onMediaButtonEvent, which also returns
 * the base class's result. The callback keeps no state of its own, so actions reach the state
 * machine in the order the session delivers them.
 */
package mediasession

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat

import co.zenrivel.zenrivel.discover.storycoaching.player.service.BuAudioService
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine

import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog

/**
 * audioPlayerStateMachine is read from service on each forwarded call, so the action goes to
 * whatever machine the service holds at that moment.
 */
class MediaSessionCallback(private val service: BuAudioService) : MediaSessionCompat.Callback() {

    private fun log(message: String) {
        MediaPlayerLog.debug("MediaSessionCallback.$message")
    }

    /**
     * Skip to previous is logged but not acted on, like skip to next and the queue callbacks.
     */
    override fun onSkipToPrevious() {
        log("onSkipToPrevious()")
    }

    override fun onSkipToQueueItem(id: Long) {
        log("onSkipToQueueItem(id=$id)")
    }

    override fun onStop() {
        log("onStop()")
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.StopRequested)
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat) {
        log("onAddQueueItem(description=$description)")
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat, index: Int) {
        log("onAddQueueItem(description=$description, index=$index)")
    }

    override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
        log("onCommand(command=$command, extras=$extras, cb=$cb)")
    }

    override fun onCustomAction(action: String, extras: Bundle?) {
        log("onCustomAction(action=$action, extras=$extras)")
    }

    override fun onFastForward() {
        log("onFastForward()")
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.FastForward)
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        log("onMediaButtonEvent(mediaButtonEvent=$mediaButtonEvent)")
        // The base class maps play, pause and similar media keys onto the callbacks here, so those
        // keys still reach the state machine.
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    override fun onPause() {
        log("onPause()")
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.PauseRequested)
    }

    override fun onPlay() {
        log("onPlay()")
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.PlayRequested)
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        log("onPlayFromMediaId(mediaId=$mediaId, extras=$extras)")
        // A null media id is logged, but no play request is sent.
        mediaId?.let {
            service.audioPlayerStateMachine.handleAction(
                AudioPlayerStateMachine.Action.PlayFromMediaRequested(mediaId)
            )
        }
    }

    /**
     * Search, URI and prepare requests are logged only; none of them reaches the state machine.
     */
    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        log("onPlayFromSearch(query=$query, extras=$extras)")
    }

    override fun onPlayFromUri(uri: Uri, extras: Bundle?) {
        log("onPlayFromUri(uri=$uri, extras=$extras)")
    }

    override fun onPrepare() {
        log("onPrepare()")
    }

    override fun onPrepareFromMediaId(mediaId: String, extras: Bundle?) {
        log("onPrepareFromMediaId(mediaId=$mediaId, extras=$extras)")
    }

    override fun onPrepareFromSearch(query: String, extras: Bundle?) {
        log("onPrepareFromSearch(query=$query, extras=$extras)")
    }

    override fun onPrepareFromUri(uri: Uri, extras: Bundle?) {
        log("onPrepareFromUri(uri=$uri, extras=$extras)")
    }

    override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
        log("onRemoveQueueItem(description=$description)")
    }

    override fun onRewind() {
        log("onRewind()")
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.Rewind)
    }

    override fun onSeekTo(pos: Long) {
        log("onSeekTo(pos=$pos)")
        // The position in milliseconds is narrowed with toInt(), e.g. 90000 stays 90000, but
        // values above Int.MAX_VALUE wrap.
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.SeekRequested(pos.toInt()))
    }

    override fun onSetCaptioningEnabled(enabled: Boolean) {
        log("onSetCaptioningEnabled(enabled=$enabled)")
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        log("onSetPlaybackSpeed(speed=$speed)")
        // The speed is passed on unchecked, e.g. 1.5f becomes PlaySpeedRequested(1.5f).
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.PlaySpeedRequested(speed))
    }

    override fun onSetRating(rating: RatingCompat) {
        log("onSetRating(rating=$rating)")
    }

    override fun onSetRating(rating: RatingCompat, extras: Bundle?) {
        log("onSetRating(rating=$rating, extras=$extras)")
    }

    override fun onSetRepeatMode(repeatMode: Int) {
        log("onSetRepeatMode(repeatMode=$repeatMode)")
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        log("onSetShuffleMode(shuffleMode=$shuffleMode)")
    }

    override fun onSkipToNext() {
        // A next-track command changes nothing about playback through this callback.
        log("onSkipToNext()")
    }
}
