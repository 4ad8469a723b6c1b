/*
 * Reacts to the media browser connecting to the audio service. On connect it builds the client's
 * MediaControllerCompat from the session token and publishes an initial PlayerState. It then
 * registers MediaControllerCallback, which keeps later snapshots flowing through updateState.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.client

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import kotlinx.coroutines.launch
import logging.Logs

class MyMediaBrowserConnectionCallback(
    private val client: ClientAudioPlayer,
    private val context: Context,
) : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        log("onConnect()")

        // Get the token for the MediaSession
        val mToken = client.mediaBrowser.getSessionToken()

        // Create a MediaControllerCompat
        client.mediaController = MediaControllerCompat(context, mToken)

        // Publishes the session's current state right away, so collectors need not wait for the
        // next change.
        val metadata = client.mediaController.getMetadata()
        updateState(
            PlayerState(
                currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                state = PlaybackStateMapper.fromPlaybackStateCode(
                    client.mediaController.getPlaybackState()?.getState()
                ),
                currentPosition = client.mediaController.getPlaybackState()?.getPosition()
                    ?.toInt(),
                playbackSpeed = client.mediaController.getPlaybackState()?.getPlaybackSpeed() ?: 1.0f,
            )
        )

        // Registered last so that no change is reported before the initial snapshot is built.
        client.mediaController.registerCallback(MediaControllerCallback(this, client))
    }

    /**
     * Failure and suspension are only logged, so stateFlow keeps its last value.
     */
    override fun onConnectionFailed() {
        log("onConnectionFailed()")
    }

    override fun onConnectionSuspended() {
        log("onConnectionSuspended()")
    }

    /**
     * Emits on the application scope so callers need not suspend. A StateFlow skips a value equal
     * to its current one, and PlayerState is a data class, so an identical snapshot causes no new
     * emission.
     */
    fun updateState(newState: PlayerState) {
        client.scope.launch {
            client.stateFlow.emit(newState)
        }
    }

    companion object {
        private fun log(msg: String) {
            val logger = Logs.root
            logger.tag("BuAudioClient")
            logger.log("MediaBrowserConnectionCallback.$msg")
        }
    }
}
