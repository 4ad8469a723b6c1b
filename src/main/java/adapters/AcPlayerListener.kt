/*
 * Turns media player callbacks into state and analytics on the view model it is given. A change to
 * playing or paused drives the toggle button and the loading flag, and only the first change into
 * playing sends a played event. Buffering sends a buffering event with the percent watched so far,
 * and reaching the end rewinds the player to the start, paused. It shares hasPlayed,
 * initialPlayInterrupted and maxPlayedLocation with the model's pausePlayback, updateMaxPosition
 * and onCleared.
 */
package adapters

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import analytics.track
import co.zenrivel.zenrivel.analytics.events.ArtifactBuffering
import co.zenrivel.zenrivel.analytics.events.ArtifactPlayed
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import org.joda.time.DateTime

class AcPlayerListener constructor(
    val viewModel: IxveTorViewModel
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        // Clears loading so that a failed item does not leave the model reporting loading.
        viewModel.loading.setValue(false)
        viewModel.errorHandler.handleError(
            viewModel,
            "IxveTorMessagePlayerError",
            Exception("Error playing AC media on message=${viewModel.viewData.id}", error)
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            viewModel.playToggleState.setValue(PlayToggleButton.State.PLAYING)
            // Log played event
            try {
                // Runs only before the first play: hasPlayed is set after this block, so later
                // resumes send nothing.
                viewModel.playbackState.takeIf { !it.hasPlayed }?.run {
                    mediaDuration?.let {
                        // Time to play is the elapsed milliseconds since playRequestedStartTime,
                        // which is taken when the model is built, but it is null once
                        // pausePlayback has flagged a pause before the first play, because the gap
                        // would then include the pause.
                        viewModel.analytics.track(
                            ArtifactPlayed(
                                if (initialPlayInterrupted) null
                                else g3_2.f(DateTime.now().millis - playRequestedStartTime),
                                it.toDouble(),
                                type, source,
                                conversationId.toInt(), messageId.toInt(),
                                viewerIsSender, role
                            )
                        )
                    } ?: run {
                        val exception = UnexpectedNullObjectException("Unexpected Null Object")
                        // Drops the top frame so the trace starts one frame above where the
                        // exception was built; the exception is only logged, never thrown.
                        exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                        ErrorLogger().logException("Unexpected Null Object", exception, false)
                    }
                }
            } catch (e: Exception) {
                com.google.android.gms.internal.mlkit_vision_common.l2_2.b(viewModel.logger,
                    "AcLogPlayedEventError",
                    e
                )
            }
            // Set even when the event failed or was skipped, so a played event is never retried.
            viewModel.playbackState = viewModel.playbackState.copy(hasPlayed = true)
            viewModel.loading.setValue(false)
        } else viewModel.playToggleState.setValue(PlayToggleButton.State.PAUSED)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                try {
                    // With no known duration nothing is tracked and only the unexpected-null
                    // report is logged.
                    viewModel.playbackState.mediaDuration?.run {
                        viewModel.analytics.track(
                            ArtifactBuffering(
                                viewModel.getPercentWatched(this),
                                this.toDouble(),
                                viewModel.playbackState.conversationId.toInt(),
                                viewModel.playbackState.messageId.toInt()
                            )
                        )
                    } ?: run {
                        val exception = UnexpectedNullObjectException("Unexpected Null Object")
                        exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                        ErrorLogger().logException("Unexpected Null Object", exception, false)
                    }
                } catch (e: Exception) {
                    com.google.android.gms.internal.mlkit_vision_common.l2_2.b(viewModel.logger,
                        "AcLogBufferingEventError",
                        e
                    )
                }
            }

            Player.STATE_ENDED -> {
                // Records the end position before seekTo(0) resets currentPosition, so a finished
                // play counts in full in later percentages.
                viewModel.updateMaxPosition(viewModel.player.currentPosition)
                viewModel.player.pause()
                viewModel.player.stop()
                viewModel.player.seekTo(0, 0L)
                viewModel.position = PlaybackPosition(playing = false, 0L)
                viewModel.playToggleState.setValue(PlayToggleButton.State.PAUSED)
            }
        }
    }
}
