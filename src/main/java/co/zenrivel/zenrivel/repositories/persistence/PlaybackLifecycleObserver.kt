/*
 * Ties the store's client audio player to a lifecycle. On start, it reuses the cached client or
 * builds one through converter(), caches it, and runs initClientAudio in the store's scope. On
 * stop, it cancels that job, disconnects the media browser and clears the cache, so the next start
 * builds a fresh client.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer
import kotlinx.coroutines.launch

class PlaybackLifecycleObserver(val player: StoryCoachingPlaybackStore) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // The converter() result is cast to ClientAudioPlayer, so any other type fails here with
        // ClassCastException.
        val clientPlayer = player.clientPlayer ?: (player.converter() as ClientAudioPlayer).also {
            player.clientPlayer = it // Cache the created client
        }
        // Cancelling the previous job first keeps at most one initClientAudio run per observer
        // start.
        player.playbackJob?.cancel()
        player.playbackJob = player.scope.launch {
            initClientAudio(clientPlayer, player)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        player.playbackJob?.cancel()
        player.clientPlayer.let {
            it?.run {
                val logger = Ub.TaggedLogger.shared
                logger.tag("BuAudioClient")
                logger.d("destroy")
                // Unregisters the callbacks from the service, when connected, then disconnects.
                mediaBrowser.disconnect()
            }
        }
        // This is cleared after disconnecting, so onStart cannot reuse a disconnected client.
        player.clientPlayer = null
    }
}
