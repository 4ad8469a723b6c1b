package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import app.media.session.SessionHelper
import player.StoryCoachingCache
import analytics.Analytics2
import analytics.AnalyticsTracker
import callbacks.PlayerCallback
import rx.MainThreadSchedulers
import video.VideoErrorListener
import video.VideoInfoListener
import video.VideoPreparedListener

import android.app.Service
import android.media.MediaPlayer
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat

import androidx.camera.video.internal.audio.l_2

import co.zenrivel.zenrivel.discover.storycoaching.player.service.BuAudioService
import co.zenrivel.zenrivel.discover.storycoaching.player.service.LoggingMediaBrowserService
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

import io.reactivex.rxjava3.core.o_2

import kotlin.math.max
import kotlin.math.min

import org.joda.time.DateTime
import org.joda.time.Period

// This class controls the state of the Audio Player.
// When actions occur, they are pushed to the handleAction method,
// which verifies whether the action is legal given the current state.
// If so, the action is processed, and it can transition to another state.

class AudioPlayerStateMachine(private val mediaManager: MediaManager,
                              private val audioFocus: l_2,
                              private val playerController: StoryCoachingCache,
                              private val mediaSession: SessionHelper,
                              private val serviceHolder: l_2) {

    sealed class State : PlayerServiceState() {
        // Initial state
        object Inactive : State()
        // Audio is playing
        object Playing : State()
        // Paused by a pause request or a permanent loss of AudioFocus
        object Paused : State()
        object PausedOnTransientFocusLoss : State() // Paused due to losing AudioFocus temporarily
        object PlayerLoading : State() // The player is being loaded.
        // The controller is being shutdown
        object Shutdown : State()
    }

    // The events that can cause the state machine to transition to a new state.  Seek and
    // playSpeed changes may leave the current state unchanged, but they still require processing.
    sealed class Action {
        object AudioCompleted: Action() // Called when the current audio completes
        object AudioFocusGained: Action() // Called when AudioFocus is gained
        object AudioFocusLost : Action() // Called when the AudioFocus is lost forever
        object AudioFocusLostTransient : Action() // Called when the AudioFocus is temporarily lost
        object FastForward : Action() // Seek forward 15 seconds requested
        data class MediaMetaDataLoadingComplete(val mediaData: MediaData) : Action() // The metadata have been loaded and the player can be loaded.
        object PauseRequested : Action() // Called when a pause is requested
        object PlayRequested : Action() // Called when a Play is requested
        object Rewind : Action() // Seek backward 15 seconds requested
        object StopRequested : Action() // Called when Stop is requested
        object ShutdownRequested : Action()
        object PlayerLoadingError : Action() // The player could not be loaded.
        data class PlaySpeedRequested(val playSpeed: Float) : Action() // A new playSpeed (either increase or decrease ) is requested.
        data class SeekRequested(val position: Int) : Action() // The scrub control position is changed.
        data class PlayFromMediaRequested(val mediaId: String) : Action() // Play the media with the given id
        data class PlayingProgress(val position: Int): Action() // Reports the current playback position.
    }
    /**
     * Typed as PlayerServiceState rather than State, so every when over it needs an else branch.
     */
    private var state: PlayerServiceState = State.Inactive  // Initial State
    private var mediaState: CurrentMediaState? = null
    private val logger = ErrorLogger()

    private val analytics: AnalyticsTracker = Analytics2.analytics

    // Handles receiving an Action and transitions the state appropriately.
    // Returns the new state
    fun handleAction(action: Action): PlayerServiceState {

        // Progress reports are kept out of analytics. Every other action is tracked with its class
        // name and its toString.
        if (action !is Action.PlayingProgress) {
            val actionName = action::class.java.simpleName
            analytics.trackEventWithProperties("AudioPlayerActionChange",
                    mutableMapOf<String?, Any?>("action_name" to actionName, "action" to action.toString()))
        }

        LoggingMediaBrowserService.logMessage("AudioPlayerStateMachine: state transition requested to ${action::class.java.simpleName}.")
        when (action) {
            // This action is invoked when current audio completes playing
            Action.AudioCompleted -> {
                // Completion resets the stored position to 0 and persists it, so this media
                // restarts from the beginning next time.
                mediaState?.let { state ->
                    mediaState = state.copy(
                        playPosition = 0
                    )
                    // This is always 0, since playPosition was just set to 0 above.
                    val playerPosition = mediaState?.playPosition ?: 0
                    // mediaId must be a decimal integer string, because String.toInt() throws
                    // NumberFormatException otherwise.
                    mediaState?.mediaId?.let { mediaId ->
                        mediaManager.cache().dao.updateStory(mediaId.toInt(), playerPosition)
                    }
                    audioFocus.g()
                    mediaSession.setPlaybackState(
                        PlaybackStateCompat.STATE_NONE,
                        mediaState?.playPosition,
                        mediaState?.playSpeed
                    )
                    (serviceHolder.c as BuAudioService).stopForeground(Service.STOP_FOREGROUND_REMOVE)
                    // mediaState is kept, with position 0, so a later PlayRequested from Inactive
                    // can replay the same media. stopPlayback, by contrast, clears it.
                    setState(State.Inactive)
                } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())

            }
            // This action is invoked after audio has been paused during an earlier transient loss of Audio Focus.
            Action.AudioFocusGained ->
                when (state) {
                    // Only a transient pause resumes on focus gain. Paused, whether from a user
                    // pause or a permanent loss, is left alone.
                    State.PausedOnTransientFocusLoss -> {
                        mediaState?.let { state ->
                            mediaSession.setPlaybackState(
                                    PlaybackStateCompat.STATE_PLAYING,
                                    state.playPosition,
                                    state.playSpeed
                            )
                            playerController.play()
                            // A null playSpeed means normal speed, 1f.
                            playerController.setPlaySpeed(state.playSpeed ?: 1f)
                            setState(State.Playing)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    else -> logInvalidState("Audio focus gained while in an invalid state $state")
                }
            // This action is invoked when Audio Focus is permanently lost.
            Action.AudioFocusLost -> {
                // A permanent loss lands in Paused rather than PausedOnTransientFocusLoss, so a
                // later AudioFocusGained is rejected. releaseFocus is false here, unlike a user
                // pause.
                if (state is State.Playing || (state is State.PlayerLoading) || state is State.PausedOnTransientFocusLoss) {
                    pausePlayback(releaseFocus = false)
                } else {
                    logInvalidState("Audio focus lost while in an invalid state $state")
                }
            }
            // This action is invoked transiently (such as when an incoming call occurs or some
            // other event that will cause this application to be muted).
            Action.AudioFocusLostTransient ->
                when (state) {
                    State.Playing -> {
                        mediaState?.let { state ->
                            mediaSession.setPlaybackState(
                                    PlaybackStateCompat.STATE_PAUSED,
                                    state.playPosition,
                                    state.playSpeed
                            )
                            playerController.pause()
                            // Transient loss skips pausePlayback, so serviceHolder.s(false, ...)
                            // and audioFocus.g() are not called. PlayRequested and PauseRequested
                            // are both rejected in PausedOnTransientFocusLoss; only
                            // AudioFocusGained or AudioFocusLost leaves it.
                            setState(State.PausedOnTransientFocusLoss)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    // If a transient audio focus loss occurs while the player is loading, then pause playback
                    State.PlayerLoading ->  pausePlayback(releaseFocus = true)
                    else -> logInvalidState("Audio focus lost transient while in an invalid state $state")
                }
            // This action is invoked when the pause button is pressed.
            Action.PauseRequested -> {
                if (state is State.Playing || (state is State.PlayerLoading)) {
                    pausePlayback(releaseFocus = true)
                } else {
                    logInvalidState("Can not pause when current state is $state")
                }
            }
            // This action is invoked when the play button is pressed but can only be invoked when
            // currently paused or inactive.
            Action.PlayRequested -> {
                // A play from Inactive also needs a non-null mediaState. That holds after
                // AudioCompleted, but not initially or after a stop or shutdown.
                if (state is State.Paused || state is State.Inactive) {
                    mediaState?.let { state ->
                        audioFocus.l()
                        mediaSession.setPlaybackState(
                                PlaybackStateCompat.STATE_PLAYING,
                                state.playPosition,
                                state.playSpeed
                        )
                        playerController.play()
                        playerController.setPlaySpeed(state.playSpeed ?: 1f)
                        serviceHolder.s(true, state.mediaData)
                        setState(State.Playing)
                    } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                } else {
                    logInvalidState("Can not play when current state is $state")
                }
            }
            // This action is invoked when the stop button is pressed.
            Action.StopRequested -> {
                stopPlayback()
            }
            // This action is invoked when the scrub control is adjusted.
            is Action.SeekRequested -> {
                // For Seek, Rewind and FastForward, a null duration or null position makes the
                // inner let yield null. The elvis then logs "Unexpected mediaState" even though
                // mediaState itself is present.
                if (state is State.Playing) {
                    mediaState?.let { state ->
                        state.mediaData?.duration.takeIf { it != null }?.let {
                            // Seek has an upper bound only, at the media duration.
                            val clamped: Int = min(action.position, it)
                            seekTo(state, clamped)
                        }
                    }?: logger.error("AudioPlayerSeekRequest", "Unexpected mediaState $mediaState", false)
                } else {
                    logInvalidState("Seeking not support while in state $state")
                }
            }
            // This action is invoked when rewind is pressed.
            Action.Rewind -> {
                if (state is State.Playing) {
                    mediaState?.let { state ->
                        state.playPosition.takeIf { it != null }?.let {
                            // Positions are in milliseconds, and Rewind is floored at 0. Example:
                            // 10_000 gives max(0, -5_000) = 0, and 40_000 gives 25_000.
                            val clamped: Int = max(0, it - 15_000)
                            seekTo(state, clamped)
                        }
                    }?: logger.error("AudioPlayerRewindRequest", "Unexpected mediaState $mediaState", false)
                } else {
                    logInvalidState("Rewind not support while in state $state")
                }
            }
            // This action is invoked when fast forward is pressed.
            Action.FastForward -> {

                if (state is State.Playing) {
                    mediaState?.let { state ->
                        state.playPosition?.let { position ->
                            state.mediaData?.duration?.let { duration ->
                                val clamped: Int = min(position + 15_000, duration)
                                seekTo(state, clamped)
                            }
                        }
                    }?: logger.error("AudioPlayerFastForwardRequest", "Unexpected mediaState $mediaState", false)
                } else {
                    logInvalidState("Fast Forward not support while in state $state")
                }
            }
            // This action starts loading the media with the given id.
            is Action.PlayFromMediaRequested -> {
                // PlayFromMediaRequested has no state check, so it is accepted from any state,
                // including Shutdown. The previous player is released before the new media state
                // replaces the old one.
                playerController.release()
                mediaSession.updateMetadata(null)
                // Speed and position start as null here. Any earlier playSpeed is dropped, and
                // play later falls back to 1f unless a PlaySpeedRequested arrives while loading.
                mediaState = CurrentMediaState(action.mediaId, null, null, null)
                audioFocus.l()
                mediaManager.resolve(action.mediaId)
                mediaSession.setPlaybackState(
                        PlaybackStateCompat.STATE_CONNECTING,
                        null,
                        null
                )
                serviceHolder.s(true, null)
                setState(State.PlayerLoading)
            }
            // This action is invoked when an error occurs while trying to construct the player.
            Action.PlayerLoadingError -> {
                // A loading error is handled like a stop, ending in Inactive with mediaState
                // cleared.
                logger.logException("AudioPlayerLoadingError", null)
                stopPlayback()
            }
            // This action is invoked when current audio metadata loading is complete
            is Action.MediaMetaDataLoadingComplete -> {
                when (state) {
                    // Metadata is accepted only while loading, and the state stays PlayerLoading.
                    // Only the first PlayingProgress moves it to Playing.
                    State.PlayerLoading -> {
                        mediaState?.let { state ->
                            val mediaData = action.mediaData
                            // Update media state:
                            mediaState = state.copy(
                                mediaData = mediaData,
                                playPosition = mediaData.currentStartPosition
                            )
                            val playPosition = mediaData.currentStartPosition
                            // Any player left from an earlier load is released before the new
                            // MediaPlayer is attached.
                            playerController.release()
                            playerController.playingMetaData = PlayingMetaData(mediaData, playPosition)
                            playerController.preparePlayback()
                            val mediaPlayer = MediaPlayer()
                            // Prepare MediaPlayer:
                            mediaPlayer.setOnPreparedListener(VideoPreparedListener(mediaData, 1))
                            mediaPlayer.setOnSeekCompleteListener(MediaPlayerSeekListener())
                            mediaPlayer.setOnErrorListener(VideoErrorListener(mediaManager, 1))
                            mediaPlayer.setOnCompletionListener(MediaCompletionListener(playerController))
                            mediaPlayer.setOnInfoListener(VideoInfoListener(playerController, 1))
                            val uri = Uri.parse(mediaData.mediaUrl)
                            // setDataSource needs the service as a Context, and this cast throws
                            // ClassCastException if it is not a BuAudioService.
                            mediaPlayer.setDataSource(playerController.service as BuAudioService, uri)
                            mediaPlayer.prepareAsync()
                            playerController.mediaPlayer = mediaPlayer
                            // Progress updates start right away and then follow each full second:
                            playerController.progressDisposable?.dispose()
                            val now = DateTime.now()
                            // Worked example: at 12.300 s the next whole second is 13.000 s, so
                            // untilNextSecond.millis is 700. At exactly 12.000 s the period is one
                            // whole second, whose millis field is 0, so the value passed is 0, not
                            // 1000.
                            val untilNextSecond = Period(now, now.withMillisOfSecond(0).plusSeconds(1))
                            playerController.progressDisposable = o_2.h(o_2.g(Any()), o_2.f(untilNextSecond.millis.toLong(), 1000L))
                                .l(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .i(MainThreadSchedulers.mainThread())
                                .j(PlayerCallback(playerController, 23), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING)
                            // mediaState holds a speed here only if PlaySpeedRequested arrived
                            // during loading; otherwise 1f is used.
                            playerController.setPlaySpeed(mediaState?.playSpeed ?: 1f)
                            mediaSession.updateMetadata(mediaData)
                            // Update PlaybackState:
                            mediaSession.setPlaybackState(
                                PlaybackStateCompat.STATE_CONNECTING,
                                playPosition,
                                mediaState?.playSpeed
                            )
                            serviceHolder.s(true, mediaState?.mediaData)
                            setState(State.PlayerLoading)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    else -> logInvalidState("Can not play when current state is $state")
                }
            }
            // This action is invoked when playback progress is reported
            is Action.PlayingProgress -> {
                when (state) {
                    // A progress report in PlayerLoading is what moves the machine to Playing.
                    // Reports in either paused state are rejected and logged.
                    State.PlayerLoading, State.Playing -> {
                        mediaState?.let { state ->
                            // Update media state:
                            val position = action.position
                            mediaState = state.copy(
                                playPosition = position
                            )
                            mediaSession.setPlaybackState(
                                PlaybackStateCompat.STATE_PLAYING,
                                mediaState?.playPosition?: 0,
                                mediaState?.playSpeed
                            )
                            // The position is persisted on every progress report, so playback can
                            // resume from the last reported point.
                            mediaState?.mediaId?.let { mediaId ->
                                mediaManager.cache().dao.updateStory(mediaId.toInt(), position)
                            }
                            setState(State.Playing)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    else -> logInvalidState("Can not handle player buffering complete when current state is $state")
                }
            }
            // This action is invoked when a play speed change occurs
            is Action.PlaySpeedRequested -> {
                // Only Playing applies the speed to playerController. The other states just record
                // it in mediaState, and it is applied on resume or play (setPlaySpeed with the
                // stored speed, or 1f).
                when (state) {
                    State.Playing -> {
                        mediaState?.let { state ->
                            // Update media state:
                            mediaState = state.copy(
                                playSpeed = action.playSpeed
                            )
                            mediaSession.setPlaybackState(
                                PlaybackStateCompat.STATE_PLAYING,
                                mediaState?.playPosition?: 0,
                                mediaState?.playSpeed
                            )
                            playerController.setPlaySpeed(action.playSpeed)
                            setState(State.Playing)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    State.PlayerLoading -> {
                        mediaState?.let { state ->
                            // Update media state:
                            mediaState = state.copy(
                                playSpeed = action.playSpeed
                            )
                            mediaSession.setPlaybackState(
                                PlaybackStateCompat.STATE_CONNECTING,
                                mediaState?.playPosition?: 0,
                                mediaState?.playSpeed
                            )
                            setState(State.PlayerLoading)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    State.Paused -> {
                        mediaState?.let { state ->
                            // Update media state:
                            mediaState = state.copy(
                                    playSpeed = action.playSpeed
                            )
                            mediaSession.setPlaybackState(
                                    PlaybackStateCompat.STATE_PAUSED,
                                    mediaState?.playPosition?: 0,
                                    mediaState?.playSpeed
                            )
                            setState(State.Paused)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    State.PausedOnTransientFocusLoss -> {
                        mediaState?.let { state ->
                            // Update media state:
                            mediaState = state.copy(playSpeed = action.playSpeed)
                            mediaSession.setPlaybackState(
                                    PlaybackStateCompat.STATE_PAUSED,
                                    mediaState?.playPosition?: 0,
                                    mediaState?.playSpeed
                            )
                            setState(State.PausedOnTransientFocusLoss)
                        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
                    }
                    else -> logInvalidState("Can not handle player buffering complete when current state is $state")
                }
            }
            // This action releases the player and shuts the state machine down
            Action.ShutdownRequested -> {
                // Shutdown is accepted from any state. mediaState is cleared, so only
                // PlayFromMediaRequested can start playback again.
                playerController.release()
                audioFocus.g()
                // The job is nulled after cancelling, so a repeated shutdown finds nothing to
                // cancel.
                mediaManager.playbackJob?.cancel()
                mediaManager.playbackJob = null
                mediaState = null
                setState(State.Shutdown)
            }
        }
        // Always return current state
        return state
    }

    private fun stopPlayback() {
        // Clearing mediaState means PlayRequested after a stop or a loading error only logs an
        // error. Playback must restart through PlayFromMediaRequested.
        mediaState = null
        audioFocus.g()
        playerController.release()
        mediaSession.updateMetadata(null)
        mediaSession.setPlaybackState(
                PlaybackStateCompat.STATE_NONE,
                0,
                1f
        )
        (serviceHolder.c as BuAudioService).stopForeground(Service.STOP_FOREGROUND_REMOVE)
        setState(State.Inactive)
    }

    /**
     * These are logged as non-fatal errors, and the state is left unchanged.
     */
    private fun logInvalidState (message: String) {
        val logMessage = "Invalid State: $message"
        logger.error("AudioPlayerInvalidState", logMessage, false)
        // Add logging for debugging state machine errors.
        LoggingMediaBrowserService.logMessage("AudioPlayerStateMachine: ****** $logMessage")
    }

    /**
     * Callers reach this from Playing, PlayerLoading or PausedOnTransientFocusLoss, and it always ends in Paused.
     */
    private fun pausePlayback (releaseFocus: Boolean) {
        mediaState?.let { state ->
            // Audio focus is only released when requested.
            if (releaseFocus) {
                audioFocus.g()
            }
            mediaSession.setPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    state.playPosition,
                    state.playSpeed
            )
            playerController.pause()
            serviceHolder.s(false, state.mediaData)
            setState(State.Paused)
        } ?: logger.logException("Unexpected Null Object", unexpectedNullObject())
    }

    /**
     * mediaState and the session are updated even when no MediaPlayer is attached. In that case
     * the missing player is only reported, and the state still becomes Playing.
     */
    private fun seekTo(mediaState: CurrentMediaState,
                       position: Int) {
        val updatedState = mediaState.copy(playPosition = position)
        this.mediaState = updatedState
        mediaSession.setPlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                updatedState.playPosition,
                updatedState.playSpeed
        )
        // A null mediaPlayer passes this cast, but any other non-MediaPlayer type throws
        // ClassCastException.
        val media = playerController.mediaPlayer as MediaPlayer?
        media?.seekTo(position) ?: ResponseDefaults.errorReporter.report(message = "Unexpected Null Object", throwable = unexpectedNullObject())
        // Always set into a playing state.
        setState(State.Playing)
    }

    // Creates the exception reported for a missing object; its first stack frame is dropped.
    private inline fun unexpectedNullObject(): Throwable {
        val exception: Throwable = UnexpectedNullObjectException("Unexpected Null Object")
        val stackTrace = exception.stackTrace
        // This needs at least one frame, because on an empty stack trace copyOfRange(1, 0) throws.
        exception.stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
        return exception
    }


    /**
     * This is the only place state is assigned, and each change is logged by class name.
     */
    private fun setState(newState: PlayerServiceState) {
        // Add logging for debugging state machine errors.
        LoggingMediaBrowserService.logMessage("AudioPlayerStateMachine: Updating state to ${newState::class.java.simpleName}")
        state = newState
    }
}
