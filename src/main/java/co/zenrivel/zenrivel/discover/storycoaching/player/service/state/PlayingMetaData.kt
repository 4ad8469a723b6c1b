/*
 * Pairs a media item with the current playback position within it; the data class gives it value
 * equality and copy.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

data class PlayingMetaData(
    val mediaData: MediaData,
    val currentPosition: Int,
)
