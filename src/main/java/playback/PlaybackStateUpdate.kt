package playback

/**
 * A playback update for the player: [operationCount] operations it completes, the discontinuity it
 * carries ([hasDiscontinuity], [discontinuityReason]) and the new [state].
 */
class PlaybackStateUpdate(
    @JvmField val operationCount: Int,
    @JvmField val hasDiscontinuity: Boolean,
    @JvmField val discontinuityReason: Int,
    @JvmField val state: Any?,
)
