/*
 * Holds one coaching message's media player, its saved position and the analytics record for its
 * playback. Building it creates an ExoPlayer, loads the attachment URL if there is one and
 * registers an AcPlayerListener, which then updates playToggleState, loading and playbackState as
 * playback changes. pausePlayback stops the player and saves the position, updateMaxPosition keeps
 * the furthest point reached, and onCleared releases the player and sends a stop event if playback
 * ever started. playbackState is replaced through copy on every change rather than changed in
 * place.
 */
package adapters

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import analytics.Analytics
import analytics.analytics as appAnalytics
import analytics.toArtifactType
import analytics.toRoleInConversation
import analytics.track
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.analytics.events.ArtifactStopped
import co.zenrivel.zenrivel.analytics.events.ComponentView
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.ViewRendered
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.roundHalfUp
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime

class IxveTorViewModel constructor(
    val viewData: IxveTorViewData,
    source: ArtifactSource
) : BooleanViewModel() {

    val analytics: Analytics
    val logger: ErrorLogger
    val errorHandler: ErrorHandler
    val coachingStore: IxveTorRepository

    val player: Player
    /**
     * The last saved position, and whether playback was underway when it was saved; it starts as
     * playing at 0.
     */
    var position: PlaybackPosition
    var playbackState: AnalyticsData
    val playToggleState: MutableLiveData<PlayToggleButton.State>
    val playerState: MutableLiveData<Player>
    val title: MutableLiveData<String>
    val caption: MutableLiveData<String>

    init {
        this.analytics = appAnalytics
        this.logger = ErrorLogger()
        this.errorHandler = ResponseDefaults.defaults
        this.coachingStore = ServiceLocator2.getService().ixveTorRepository
        this.player = ExoPlayer.Builder(com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals.context())
            .build()

        position = PlaybackPosition(playing = true, position = 0L)
        playbackState = AnalyticsData(
            viewData.id,
            viewData.conversationId,
            source,
            viewData.contentType.toArtifactType(),
            viewData.isMine, viewData.role.toRoleInConversation(), DateTime.now().millis,
            initialPlayInterrupted = false,
            maxPlayedLocation = 0L,
            hasPlayed = false,
            mediaDuration = viewData.attachmentDurationSeconds
        )
        // Stays LOADING until the listener first reports playing or paused.
        playToggleState = MutableLiveData(PlayToggleButton.State.LOADING)
        // Declared after player is built so that it wraps that same instance.
        playerState = MutableLiveData(player)
        title = MutableLiveData()
        caption = MutableLiveData()

        viewData.avatarUrl?.also { title.value = it }
        viewData.contextQuestion?.also { caption.value = it }
        // Without an attachment URL no media item is set and no listener is added, so the toggle
        // state stays LOADING.
        viewData.attachmentUrl?.also {
            Uri.parse(it)?.run {
                val mediaItem = MediaItem.fromUri(this)
                player.setMediaItem(mediaItem)
                player.seekTo(0, 0L)
                player.prepare()

                // Set up playback listener
                player.addListener(AcPlayerListener(this@IxveTorViewModel))
            }
        }

        analytics.track(
            ViewRendered(
                when (viewData.contentType) {
                    ContentType.VIDEO -> ComponentView.ASYNC_COACHING_VIDEO_PLAYER
                    ContentType.AUDIO -> ComponentView.ASYNC_COACHING_AUDIO_PLAYER
                    ContentType.TEXT -> ComponentView.ASYNC_COACHING_AUDIO_PLAYER
                    else -> throw IllegalStateException("Unexpected contentType")
                },
                PageName.ASYNC_COACHING_MESSAGE
            )
        )

        loading.mediateFrom(this)
    }

    /**
     * Takes the larger of the furthest recorded position and the current one, as a percent of the
     * duration, capped at 100 and then passed through roundHalfUp(2). Example: a 120 s duration is
     * 120000 ms; with a max of 30000 and a current position of 45000 the result is 45000 / 120000
     * * 100 = 37.5.
     */
    fun getPercentWatched(mediaDuration: Int): Double {
        val milliseconds = TimeUnit.SECONDS.toMillis(mediaDuration.toLong())
        // A zero or negative duration gives 0.0 instead of a division by zero.
        if (milliseconds <= 0L)
            return 0.0
        return min(
            100.0, (max(
                playbackState.maxPlayedLocation,
                player.currentPosition
            ).toDouble()) / (milliseconds.toDouble()) * 100
        ).roundHalfUp(2)
    }

    /**
     * If playback never reached playing, this marks the first play as interrupted, so the played
     * event sends no start delay.
     */
    fun pausePlayback() {
        // For the analytics we run this subroutine BEFORE we pause the player so that the position is corrrect
        playbackState.takeIf { !it.hasPlayed }
            ?.run { playbackState = copy(initialPlayInterrupted = true) }
        player.run {
            with(currentPosition) {
                // The saved flag is true if the player was playing or still loading, so a later
                // resume can tell that playback was wanted.
                position = PlaybackPosition(isPlaying || isLoading, this)
                updateMaxPosition(this)
            }
            // Clearing playWhenReady also cancels a start that is still waiting on loading, which
            // pause alone covers only once playing.
            playWhenReady = false
            pause()
        }
    }

    /**
     * Only ever raises maxPlayedLocation; a lower position, such as after seeking back, leaves it
     * as it was.
     */
    fun updateMaxPosition(position: Long) {
        playbackState.takeIf { position > it.maxPlayedLocation }
            ?.run { playbackState = copy(maxPlayedLocation = position) }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()

        // Log stop event
        try {
            // The stop event is sent only if playback reached playing at least once and a duration
            // is known; any failure is logged under AcLogStopEventError and not thrown.
            playbackState.takeIf { it.hasPlayed }
                ?.run {
                    mediaDuration?.let {
                        analytics.track(
                            ArtifactStopped(
                                getPercentWatched(it),
                                it.toDouble(),
                                conversationId.toInt(),
                                messageId.toInt(),
                                viewerIsSender,
                                role
                            )
                        )
                    }
                }
        } catch (e: Exception) {
            com.google.android.gms.internal.mlkit_vision_common.l2_2.b(logger, "AcLogStopEventError", e)
        }
    }

}

/** Keeps this flag in step with the loading part of [model]'s state, for as long as [model] lives. */
private fun MutableLiveData<Boolean>.mediateFrom(model: co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel) {
    // Each state emission overwrites the flag with its loading field, so a direct write such as
    // the listener's setValue(false) lasts only until the next emission.
    model.state.observe(model) { value = it.loading }
}
