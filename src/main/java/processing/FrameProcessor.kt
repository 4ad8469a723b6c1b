package processing

/** Hands capture requests to its delegate; until ready, callers take their fallback. */
class FrameProcessor(@JvmField val delegate: FrameDelegate) {
    @Volatile
    @JvmField
    var ready: Boolean = false
}
