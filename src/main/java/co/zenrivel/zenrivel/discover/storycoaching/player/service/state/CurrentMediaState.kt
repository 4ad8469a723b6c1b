/*
 * Immutable snapshot of a media id with optional data, position and speed.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

data class CurrentMediaState(
  val mediaId: String,
  val mediaData: MediaData?,
  val playPosition: Int?,
  val playSpeed: Float?
)
