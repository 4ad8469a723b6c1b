/*
 * Serves story coaching episodes through a CachingResultManager layered on a SimpleResultManager
 * that loads the DTOs. The caching layer's two lambdas create and refresh its list from that DTO
 * manager. Lookups by id and the active-episode flow both read the manager's data flow. onPlay and
 * onPause send media actions through the playback store only for the active episode. close clears
 * playback, destroys the current manager and builds a new one, so later reads start from a fresh
 * manager.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.StoryCoachingApi
import co.zenrivel.zenrivel.repositories.persistence.MediaControlAction
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlaybackStore
import co.zenrivel.zenrivel.response.CoroutinePageAggregator
import co.zenrivel.zenrivel.shared.response.CachingResultManager
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.toGroupPlanFlow
import coroutines.AppCoroutines
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first

class StoryCoachingRepository : CloseableBase() {
    internal val api: StoryCoachingApi = NetworkClientHolder.getClient().retrofit.create(StoryCoachingApi::class.java)
    internal val dao = StoryCoachingPlaybackStore()
    private val scope = AppCoroutines.applicationScope
    internal val responseStore = CoroutinePageAggregator()
    /**
     * Replaced on close, so a flow taken from an earlier manager keeps following that destroyed
     * instance.
     */
    var resultManager: CachingResultManager<List<StoryCoachingEpisode>> = createStoryCoachingResultManager()

    private fun createStoryCoachingResultManager(): CachingResultManager<List<StoryCoachingEpisode>> {
        // A new DTO manager, and so a new loader, is built on every call, so managers made by
        // close share no loaded state.
        val loader: suspend () -> Any? = { createStoryCoachingResultManagerDtoManager() }
        val coroutineScope = scope
        val dtoManager = SimpleResultManager(coroutineScope, loader)
        return CachingResultManager(
            { createStoryCoachingResultManager(dtoManager) },
            { refreshStoryCoachingResultManager(dtoManager) },
            coroutineScope,
        )
    }

    /**
     * Returns null when no episode has this id. distinctUntilChanged and first make it return the
     * first lookup result, and getOrThrow rethrows that result's error.
     */
    suspend fun getStoryCoachingResource(id: Int): StoryCoachingEpisode? {
        @Suppress("UNCHECKED_CAST")
        val first = resultManager.data.toGroupPlanFlow { list ->
            (list as List<StoryCoachingEpisode>).find { it.storyCoachingDto.id == id }
        }.distinctUntilChanged().first() as Result<StoryCoachingEpisode?>
        return first.getOrThrow()
    }

    /**
     * The episode being played, loaded or paused, or null while none is (or the list failed).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeCurrentLegalPlaybackState(): Flow<StoryCoachingEpisode?> = resultManager.data.map { result ->
        (result.getOrNull() as List<StoryCoachingEpisode>?)
            ?.firstOrNull { it.storyCoachingPlayback.playState != PlayState.INACTIVE }
    }

    /** The same updates, for the full-screen player. */
    val storyUpdates: Flow<StoryCoachingEpisode?> get() = observeCurrentLegalPlaybackState()

    /** Resumes the episode when it is the active one. */
    fun onPlay(episode: StoryCoachingEpisode) = dao.runIfActive(episode, MediaControlAction(dao, 0))

    /** Pauses the episode when it is the active one. */
    fun onPause(episode: StoryCoachingEpisode) = dao.runIfActive(episode, MediaControlAction(dao, 3))

    override fun close() {
        // Playback state is cleared before the manager is destroyed and rebuilt.
        dao.clear()
        resultManager.destroy()
        resultManager = createStoryCoachingResultManager()
    }
}
