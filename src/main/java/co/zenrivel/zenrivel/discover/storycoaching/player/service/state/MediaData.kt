/*
 * Immutable metadata for one playable item, built by resolveMedia from a cached resource.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

data class MediaData(
  val mediaId: String,
  val title: String,
  val mediaUrl: String,
  val mediaImageUrl: String,
  val duration: Int,
  val currentStartPosition: Int
)
