package co.zenrivel.zenrivel.repositories.persistence

import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer

/**
 * Feeds the client player's states into the store until the calling job is cancelled.
 */
suspend fun initClientAudio(clientPlayer: ClientAudioPlayer, store: StoryCoachingPlaybackStore) {
    clientPlayer.state.collect(PlayerStateCollector(store))
}
