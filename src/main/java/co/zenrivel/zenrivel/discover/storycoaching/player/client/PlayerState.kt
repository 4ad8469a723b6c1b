/*
 * One snapshot of the media session: media id, shown state, position and playback speed.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.client

data class PlayerState(
    val currentMediaId: String?,
    val state: ClientAudioPlayer.PlayerStates,
    val currentPosition: Int?,
    val playbackSpeed: Float,
)
