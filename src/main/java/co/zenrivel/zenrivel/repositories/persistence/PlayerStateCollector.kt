/*
 * Collects player states from a flow into StoryCoachingPlaybackStore, with emit forwarding to
 * collectState. A state with a media id marks that story active and saves its position, while one
 * without clears the active story. Both cases then push readStories to stateFlow.
 */
package co.zenrivel.zenrivel.repositories.persistence

import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer.PlayerStates
import co.zenrivel.zenrivel.discover.storycoaching.player.client.PlayerState
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(val store: StoryCoachingPlaybackStore) :
    FlowCollector<PlayerState> {

    suspend fun collectState(playerState: PlayerState) {
        try {
            if (playerState.currentMediaId != null) {
                // A non-numeric media id throws here and is caught below, so the store is left
                // unchanged.
                val storyId = playerState.currentMediaId!!.toInt()
                // Stopped and error both map to PAUSED, so the story stays active rather than
                // becoming INACTIVE.
                val playState = when (playerState.state) {
                    PlayerStates.STATE_STOPPED -> PlayState.PAUSED
                    PlayerStates.STATE_PLAYING -> PlayState.PLAYING
                    PlayerStates.STATE_LOADING -> PlayState.LOADING
                    PlayerStates.STATE_ERROR -> PlayState.PAUSED
                }
                store.activeStory = storyId to playState
                store.updateStory(storyId, playerState.currentPosition ?: 0)
                store.stateFlow.emit(store.readStories())
            } else {
                store.activeStory = null
                store.stateFlow.emit(store.readStories())
            }
        } catch (ex: Exception) {
            // Failures are passed to l2_2.c with the store's logger and are not rethrown.
            l2_2.c(store.logger, "StoryCoachingPlaybackDaoGetClientAudioPlayerState", ex, 4)
        }
    }

    override suspend fun emit(value: PlayerState) {
        collectState(value)
    }
}
