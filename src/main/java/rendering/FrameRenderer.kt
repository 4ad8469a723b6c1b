package rendering

import processing.FrameDelegate

/** Hands render requests to its delegate; until ready, callers take their fallback. */
class FrameRenderer(@JvmField val delegate: FrameDelegate) {
    @Volatile
    @JvmField
    var ready: Boolean = false
}
