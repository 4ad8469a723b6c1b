/*
 * Media browser service that owns the media session and the player's state machine. onCreate
 * builds a session in an idle state, publishes its token, and constructs an
 * AudioPlayerStateMachine from a MediaManager, two l_2 objects, a StoryCoachingCache and a
 * SessionHelper. Once the machine exists, it is handed back to three of those collaborators.
 * Browsing exposes one root with no children. onDestroy tells the machine to shut down, then
 * detaches and releases the session, and finally cancels the coroutine scope.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service

import analytics.Analytics2
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import androidx.camera.video.internal.audio.l_2
import mediasession.MediaSessionCallback
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.MediaManager
import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import player.StoryCoachingCache
import app.media.session.SessionHelper

class BuAudioService : LoggingMediaBrowserService() {

  private lateinit var mediaSession: MediaSessionCompat
  /**
   * The SupervisorJob keeps one failed child coroutine from cancelling its siblings. This scope is
   * shared with MediaManager and is cancelled only in onDestroy.
   */
  private val scope = CoroutineScope(SupervisorJob())
  private val audioFocusListener = MediaSessionCallback(this)
  /**
   * Assigned in onCreate. onDestroy reads it, so reaching onDestroy without onCreate would throw
   * UninitializedPropertyAccessException.
   */
  lateinit var audioPlayerStateMachine: AudioPlayerStateMachine

  /**
   * Overrides the base class's null root, which would refuse every connection, so clients can
   * connect.
   */
  override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
    super.onGetRoot(clientPackageName, clientUid, rootHints)
    return BrowserRoot("root", null)
  }

  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
    super.onLoadChildren(parentId, result)
    // The player browses nothing: every parent has no children.
    result.sendResult(mutableListOf())
  }

  override fun onCreate() {
    super.onCreate()
    Analytics2.analytics.trackEventName("BuAudioService Started")
    val session = MediaSessionCompat(this.baseContext, "BuAudioService")
    // Starts at STATE_NONE with position 0 and speed 0, yet advertises play and play/pause so
    // controllers can send play before any media is loaded.
    session.setPlaybackState(
      PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0L, 0f)
        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY)
        .build()
    )
    // Handler() binds to the calling thread's looper; onCreate runs on the main thread, so session
    // callbacks arrive there.
    session.setCallback(audioFocusListener, Handler())
    val token = session.sessionToken
    MediaPlayerLog.debug("setSessionToken(token=$token)")
    // Published before any client connects, so connecting controllers receive this session's
    // token.
    this.sessionToken = token
    this.mediaSession = session
    val mediaManager =
      MediaManager(scope)
    val actionClickListener = l_2(this, 9)
    val sessionHelper = SessionHelper(mediaSession)
    val storyCoachingCache = StoryCoachingCache(this)
    val audioPlayerController = l_2(this, 10)

    // The machine needs its collaborators at construction, and three of them need the machine, so
    // those links are set in also right after it is built.
    audioPlayerStateMachine = AudioPlayerStateMachine(
      mediaManager,
      actionClickListener,
      storyCoachingCache,
      sessionHelper,
      audioPlayerController
    ).also {
      mediaManager.audioPlayerStateMachine = it
      actionClickListener.d = it
      storyCoachingCache.stateMachine = it
    }
  }

  override fun onDestroy() {
    Analytics2.analytics.trackEventName("BuAudioService Destroyed")
    // Sent while the session is still alive, so shutdown handling can still use it.
    audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.ShutdownRequested)

    with(mediaSession) {
      val impl21 = this.mediaSession as android.media.session.MediaSession
      // Only on API 27: reads the private mCallback field by reflection. Any exception is
      // swallowed so that release still runs.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
        // Drop the messages still queued on the framework session's callback handler.
        try {
          val handler =
            impl21.javaClass.getDeclaredField("mCallback").apply {
              isAccessible = true
            }.get(impl21) as Handler?
          handler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
      }
      // Clearing the callback before release stops further commands from reaching
      // audioFocusListener.
      setCallback(null)
      release()
    }
    // Cancelled after the machine's shutdown, so work started on this scope cannot outlive the
    // session.
    scope.cancel()
    super.onDestroy()
  }
}
