/*
 * Turns media controller callbacks into PlayerState snapshots and hands them to the connection
 * callback's updateState, which emits them into the owner's stateFlow. Each event supplies only
 * part of a snapshot. Metadata changes supply the media id, and the rest is read from the
 * controller's current playback state. Playback state changes supply state, position and speed,
 * and the media id is read from the controller's metadata. Both paths read owner.mediaController,
 * so this callback is only usable once that field is set, which onConnected does before
 * registering it.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.client

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import logging.Logs

class MediaControllerCallback(
    private val callback: MyMediaBrowserConnectionCallback,
    private val owner: ClientAudioPlayer,
) :
    MediaControllerCompat.Callback() {

    override fun binderDied() {
        log("binderDied")
        super.binderDied()
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        log(
            "onMetadataChanged(metadata=" + if (metadata == null) "null" else "MediaMetadata" + "(" + "mediaId=" + metadata.getString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID
            )
        )
        // Only the media id changes here. State, position and speed are read from the controller's
        // current playback state.
        val oldState = owner.mediaController.getPlaybackState()
        callback.updateState(
            PlayerState(
                currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                state = PlaybackStateMapper.fromPlaybackStateCode(oldState?.getState()),
                currentPosition = oldState?.getPosition()?.toInt(),
                playbackSpeed = oldState?.getPlaybackSpeed() ?: 1.0f,
            )
        )
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        log(
            "onPlaybackStateChanged(state=[" + (when (state?.getState()) {
                0 -> "STATE_NONE"
                1 -> "STATE_STOPPED"
                2 -> "STATE_PAUSED"
                3 -> "STATE_PLAYING"
                4 -> "STATE_FAST_FORWARDING"
                5 -> "STATE_REWINDING"
                6 -> "STATE_BUFFERING"
                7 -> "STATE_ERROR"
                8 -> "STATE_CONNECTING"
                9 -> "STATE_SKIPPING_TO_PREVIOUS"
                10 -> "STATE_SKIPPING_TO_NEXT"
                11 -> "STATE_SKIPPING_TO_QUEUE_ITEM"
                else -> if (state == null) "null" else "Unknown"
            }) + ", " + state + "])"
        )
        val oldState = owner.stateFlow.value
        callback.updateState(
            PlayerState(
                currentMediaId = owner.mediaController.getMetadata()
                    ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                state = PlaybackStateMapper.fromPlaybackStateCode(state?.getState()),
                currentPosition = state?.getPosition()?.toInt(),
                playbackSpeed = state?.getPlaybackSpeed() ?: 1.0f,
            )
        )
    }

    companion object {
        /**
         * Both callback classes log under the same tag, with the class name as a message prefix.
         */
        private fun log(msg: String) {
            val logger = Logs.root
            logger.tag("BuAudioClient")
            logger.log("MediaControllerCallback.$msg")
        }
    }
}
