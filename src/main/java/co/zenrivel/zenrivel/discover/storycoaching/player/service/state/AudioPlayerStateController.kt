package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import co.zenrivel.zenrivel.repositories.StoryCoachingRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaManager(
    private val coroutineScope: CoroutineScope,
) {

    var playbackJob: Job? = null

    /** Set by BuAudioService right after the state machine is built, before any action reaches it. */
    lateinit var audioPlayerStateMachine: AudioPlayerStateMachine

    val mainDispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher()

    val cache: () -> StoryCoachingRepository = { ServiceLocator2.getService().storyCoachingRepository }

    /** Loads the media's metadata; a newer request cancels the one still loading. */
    fun resolve(mediaId: String) {
        playbackJob?.cancel()
        playbackJob = coroutineScope.launch { resolveMedia(this@MediaManager, mediaId) }
    }
}
