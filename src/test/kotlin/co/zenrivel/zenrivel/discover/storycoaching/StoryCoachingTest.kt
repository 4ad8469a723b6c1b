package co.zenrivel.zenrivel.discover.storycoaching

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer
import co.zenrivel.zenrivel.discover.storycoaching.player.service.BuAudioService
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine
import co.zenrivel.zenrivel.repositories.persistence.PlaybackLifecycleObserver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Discover's story coaching experience lists the audio episodes; an episode opens, its Play button plays it in the app's
 * audio service with the mini-player showing, and the list then offers the rest of it.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCoachingTest {

    @Test
    fun episodePlaysAndKeepsItsPosition() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val audio = "$base/audio/climb.mp3"
        val id = BackendStandIn.seed("story_coaching_episodes", mapOf("duration_milliseconds" to 600_000, "title" to "The long climb",
            "description" to "A story about persistence", "image_url" to "$base/images/climb.png", "audio_url" to audio)).get("id").asInt

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get())
        AppTestSupport.tap(main.window.decorView, "Story coaching")
        AppTestSupport.waitUntil(what = "the episode") { AppTestSupport.texts(main).containsAll(listOf("The long climb", "10 mins")) }
        val host = (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        (host.childFragmentManager.primaryNavigationFragment as StoryCoachingListFragment).binding!!.recyclerView
            .findViewHolderForAdapterPosition(0)!!.itemView.press()
        AppTestSupport.waitUntil(what = "the episode's details") { "10 minutes" in AppTestSupport.texts(main) }
        val details = host.childFragmentManager.primaryNavigationFragment as StoryCoachingFragment
        val store = (details.model as StoryCoachingViewModel).repository.dao

        // The device's part: the app's audio service bound in-process, the audio file's length, and the process start that
        // connects the player's client (Robolectric runs no start-up provider).
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(BuAudioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BuAudioService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(600_000, 0))
        PlaybackLifecycleObserver(store).onStart(ProcessLifecycleOwner.get())
        AppTestSupport.waitUntil(what = "the player's connection") { store.clientPlayer?.mediaBrowser?.isConnected == true }

        // Robolectric's media controller doesn't read back the metadata its session publishes: the device's part again.
        shadowOf(store.clientPlayer!!.mediaController.mediaController as MediaController)
            .setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_MEDIA_ID, id.toString()).build())
        AppTestSupport.tap(main.window.decorView, "Play")
        // Robolectric's media session hands transport controls to no one: the service gets the play request as its session callback does.
        service.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.PlayFromMediaRequested(id.toString()))
        AppTestSupport.waitUntil(what = "playback") { store.clientPlayer!!.stateFlow.value?.state == ClientAudioPlayer.PlayerStates.STATE_PLAYING }
        AppTestSupport.waitUntil(what = "the mini-player") { details.binding.playerView.isShown }
        // Two and a half minutes of listening: the service's next progress report saves the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150))
        AppTestSupport.waitUntil(what = "the saved position") { store.readStories().any { it.storyCoachingId == id && it.lastPlayedLocation >= 150_000 } }

        // Back on the list, the episode offers the minutes left from the saved position.
        val saved = store.readStories().single { it.storyCoachingId == id }.lastPlayedLocation
        main.onBackPressedDispatcher.onBackPressed()
        val left = (600_000 - saved + 59_999) / 60_000
        AppTestSupport.waitUntil(what = "the minutes left") { "$left mins left" in AppTestSupport.texts(main) }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
