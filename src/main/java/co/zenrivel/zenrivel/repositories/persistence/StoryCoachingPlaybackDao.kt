/*
 * Publishes a flow of story coaching items that joins positions saved through the persistence DAO
 * with the live play state of the client audio player. Assigning audioPlayer starts a coroutine in
 * the application scope that collects the player's state updates. Each update records the active
 * track and its state, saves the reported position and re-emits the list rebuilt from persistence.
 * A process lifecycle observer is registered at construction.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.lifecycle.ProcessLifecycleOwner

import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer
import co.zenrivel.zenrivel.utils.CoroutineErrorHandler
import co.zenrivel.zenrivel.utils.ErrorReportingHelper
import co.zenrivel.zenrivel.utils.set
import coroutines.AppCoroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StoryCoachingPlaybackDao(
    private val persistence: StoryCoachingDao = StoryCoachingPersistenceDaoImpl(),
    val audioPlayerProvider: () -> ClientAudioPlayer? = { ClientAudioPlayer.instance },
    processLifecycleOwner: ProcessLifecycleOwner = ProcessLifecycleOwner.get(),
    val helper: CoroutineErrorHandler = CoroutineErrorHandler(null),
    val applicationScope: CoroutineScope = AppCoroutines.applicationScope()
) {
    var audioPlayer: ClientAudioPlayer? = null
        set(value) {
            field = value
            // A null player only clears the field; collection starts only for a non-null player.
            val adapter = value ?: return
            initClientAudio(adapter)
        }

    // Track id and play state last reported by the client audio player
    var activeState : Pair<Int, PlayState>? = null
    var collectJob : Job? = null

    // Seeded synchronously from persistence when the DAO is built.
    private val stories = MutableStateFlow<List<StoryCoachingItem>>(buildStories())

    init {
        processLifecycleOwner.lifecycle.addObserver(StoryPlaybackLifecycleObserver(this))
    }

    private suspend fun saveStories() {
        stories.emit(buildStories())
    }

    fun clear() {
        applicationScope.launch {
            persistence.clear()
            saveStories()
        }
    }

    // Reads persistence on each call, so the list reflects the last save, in stored order.
    private fun buildStories() = persistence.get()
        .map { it.run{
            StoryCoachingItem(
                id = id,
                playProgress = getPlayState(id),
                currentPosition = currentPosition
            )
        } }
        .toCollection(ArrayList())

    // Does nothing when no track is active or the holder shows a different track.
    fun runIfCurrent(holder: StoryHolder, run: () -> Unit) {
        if (activeState?.first != holder.item.id) return
        run()
    }

    // With activeState = 5 to PLAYING, track 5 gets PLAYING and track 7 gets INACTIVE.
    private fun getPlayState(trackId: Int): PlayState =
        ((activeState?.takeIf { it.first == trackId }?.second) ?: PlayState.INACTIVE)

    fun updateStory(trackId: Int, position: Int) {
        val updStory = StoryCoachingItem(trackId, position, getPlayState(trackId))
        val updatedStories = buildStories().toMutableList()
        // A null result means no entry had this id, so the new item is appended.
        val oldStory = updatedStories.set(trackId, updStory, { story -> story.id })
        if(oldStory == null ) updatedStories.add(updStory)

        // Only id and position are persisted; play state is recomputed from activeState on each
        // rebuild.
        persistence.save(
            updatedStories.mapTo(ArrayList(updatedStories.size)) { StoryCoachingEntry(it.id, it.currentPosition) }
        )

        // The save above is synchronous, so the later emission sees the new position.
        applicationScope.launch { saveStories() }
    }

    fun getStories(): Flow<List<StoryCoachingItem>> = stories

    private inner class ClientAudioStateCollector : FlowCollector<ClientAudioPlayer.StateUpdate> {
        override suspend fun emit(state: ClientAudioPlayer.StateUpdate) {
            handleState(state)

        }

        private suspend fun handleState(state: ClientAudioPlayer.StateUpdate) {
            try {
                val id = state.id
                if (id != null) {
                    val trackId = id.toInt()
                    when (state.state) {
                        // Stopped and error both show as PAUSED.
                        ClientAudioPlayer.PlayerStates.STATE_STOPPED -> PlayState.PAUSED
                        ClientAudioPlayer.PlayerStates.STATE_PLAYING -> PlayState.PLAYING
                        ClientAudioPlayer.PlayerStates.STATE_ERROR -> PlayState.PAUSED
                        ClientAudioPlayer.PlayerStates.STATE_LOADING -> PlayState.LOADING
                    }.also { playState -> activeState = trackId to playState }

                    // A missing progress is saved as position 0.
                    updateStory(trackId, state.progress ?: 0 )
                }
                else {
                    // With no id, every item becomes INACTIVE on the emission below.
                    activeState = null
                }
                // Runs in both branches, so an update with an id emits here and again from
                // updateStory's launch.
                saveStories()
            }
            catch(e:Exception) {
                // Exceptions, such as a failed id conversion, are logged instead of thrown, so
                // collection goes on with the next update.
                ErrorReportingHelper.logException(helper,"StoryCoachingPlaybackDaoGetClientAudioPlayerState", e)
            }
        }
    }

    private fun initClientAudio(audioPlayer: ClientAudioPlayer) {
        // Kept in collectJob; it runs until the application scope is cancelled or the flow ends.
        collectJob = applicationScope.launch {

                audioPlayer.stateUpdates.collect(ClientAudioStateCollector())
        }
    }
}
