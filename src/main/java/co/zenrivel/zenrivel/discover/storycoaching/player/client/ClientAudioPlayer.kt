/*
 * Connects to BuAudioService's media session through a MediaBrowserCompat as soon as it is
 * constructed, and exposes that session's playback as a flow of PlayerState. The connection
 * callback creates mediaController once connected and pushes snapshots into stateFlow. state drops
 * the initial null, so collectors see nothing until the first snapshot arrives.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.client

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import co.zenrivel.zenrivel.discover.storycoaching.player.service.BuAudioService
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class ClientAudioPlayer() {
    val stateFlow = MutableStateFlow<PlayerState?>(null)
    val state: Flow<PlayerState> = stateFlow.filterNotNull()

    val scope: CoroutineScope = AppCoroutines.applicationScope()

    /**
     * A getter, so the global context is fetched again on each read rather than stored.
     */
    private val context: Context get() = AppGlobals.context()

    /**
     * Declared after stateFlow and scope so both exist when connection callbacks start using this
     * instance.
     */
    val mediaBrowser = MediaBrowserCompat(
        context,
        ComponentName(context, BuAudioService::class.java),
        MyMediaBrowserConnectionCallback(this, context),
        null
    ).apply {
        connect()
    }

    /**
     * Set only in onConnected; reading it before the connection completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat

    /** What the player shows, with the media session playback states each one stands for. */
    enum class PlayerStates(val playbackStateCompatInt: List<Int>) {
        STATE_STOPPED(listOf(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED)),
        STATE_PLAYING(listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_FAST_FORWARDING, PlaybackStateCompat.STATE_REWINDING)),
        STATE_LOADING(listOf(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING)),
        STATE_ERROR(listOf(PlaybackStateCompat.STATE_ERROR)),
    }
}
