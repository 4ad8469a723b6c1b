package adapters

/** Where a message's player stands: whether it plays and at which position (ms). */
data class PlaybackPosition(val playing: Boolean, val position: Long)
