package app.media.session

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.MediaData
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import io.ktor.client.plugins.logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Helper over one [target] for one [kind]. Kind 0 keeps the audio service's media session and
 * publishes the player's playback state and metadata to it. Kind 28 writes the HTTP client's log
 * lines to a [LogWrapper]; kind 29 wraps a loaded session as the splash screen's response.
 */
class SessionHelper(@JvmField val target: Any?, @JvmField val kind: Int) : Logger, Function<Any, Any> {

    constructor(mediaSession: MediaSessionCompat) : this(mediaSession, 0)

    private val session: MediaSessionCompat get() = target as MediaSessionCompat

    override fun log(message: String) {
        (target as LogWrapper).log(null, message)
    }

    override fun apply(value: Any): Any = Single.just(ConversationResponse(ManageProfileHolder(value)))

    /** A null position is unknown; a null speed is normal speed. */
    fun setPlaybackState(state: Int, position: Int?, speed: Float?) {
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(
                    state,
                    position?.toLong() ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    speed ?: 1f
                )
                .setActions(PLAYER_ACTIONS)
                .build()
        )
    }

    /** Null clears the metadata. */
    fun updateMetadata(mediaData: MediaData?) {
        session.setMetadata(
            mediaData?.let {
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, it.mediaImageUrl)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.duration.toLong())
                    .build()
            }
        )
    }

    private companion object {
        const val PLAYER_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
            PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_FAST_FORWARD or
            PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
    }
}
