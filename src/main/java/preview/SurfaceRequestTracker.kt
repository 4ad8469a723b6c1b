package preview

import androidx.camera.core.e0_2

/** The surface request a preview is serving, its state, and the handle that releases it. */
class SurfaceRequestTracker {
    @JvmField var activeRequest: e0_2? = null
    @JvmField var activeRequestState: Any? = null
    @JvmField var releaseHandle: ReleaseHandle? = null

    fun interface ReleaseHandle {
        fun release()
    }
}
