/*
 * Keeps per-story playback positions in SharedPrefs and publishes them through stateFlow, each
 * with a live PlayState. Stored entries carry no state: readStories rebuilds each one and takes
 * its state from activeStory, so at most the one active story is not INACTIVE. Every writer
 * re-emits readStories after changing storage or activeStory.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.lifecycle.ProcessLifecycleOwner
import app.AppCoroutines
import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.replaceBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StoryCoachingPlaybackStore {
    private val preferences = SharedPrefs()
    internal val converter = ServiceFactory(1)
    var activeStory: Pair<Int, PlayState>? = null
    var clientPlayer: ClientAudioPlayer? = null
    var playbackJob: Job? = null
    val logger = ErrorLogger()
    internal val scope = AppCoroutines.applicationScope()
    /**
     * This value is read during construction, while activeStory is still null, so every story
     * starts out INACTIVE.
     */
    val stateFlow = MutableStateFlow(readStories())

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(PlaybackLifecycleObserver(this))
    }

    /**
     * Clearing and re-emitting run in a launched coroutine, so storage may still be populated when
     * this returns.
     */
    fun clear() {
        scope.launch {
            preferences.clear()
            stateFlow.emit(readStories())
        }
    }

    fun readStories(): ArrayList<StoryCoachingPlayback> {
        val stored = preferences.getStoredStoryCoaching()
        return stored.mapTo(ArrayList<StoryCoachingPlayback>(stored.size)) {
            val state = stateFor(it.storyCoachingId)
            StoryCoachingPlayback(it.storyCoachingId, it.lastPlayedLocation, state)
        }
    }

    fun stateFor(storyId: Int): PlayState {
        // For example, with activeStory = (7, PLAYING), stateFor(7) is PLAYING and stateFor(3) is
        // INACTIVE.
        return activeStory?.takeIf { it.first == storyId }?.second ?: PlayState.INACTIVE
    }

    fun runIfActive(story: StoryCoachingEpisode, state: () -> Unit) {
        activeStory?.let {
            if (it.first == story.storyCoachingDto.id) {
                state()
            }
        }
    }

    fun updateStory(id: Int, lastPlayedLocation: Int) {
        val stories = readStories().toMutableList()
        val storyToUpdate = StoryCoachingPlayback(id, lastPlayedLocation, stateFor(id))
        stories.replaceBy(storyToUpdate, previous = { it.storyCoachingId == id }) {
            add(storyToUpdate)
        }
        // Only the id and position are persisted, because the state is recomputed on every read.
        preferences.putStoredStoryCoaching(stories.map {
            StoredStoryCoachingPlayback(
                it.storyCoachingId,
                it.lastPlayedLocation
            )
        })
        scope.launch { stateFlow.emit(readStories()) }
    }
}
