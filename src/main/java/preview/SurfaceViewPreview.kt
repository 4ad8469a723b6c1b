package preview

import android.util.Size
import android.view.SurfaceView
import androidx.camera.core.e0_2

/** A camera preview shown on [surfaceView]; [requestCallback] serves the surface requests. */
class SurfaceViewPreview(@JvmField val surfaceView: SurfaceView) {
    @JvmField val requestCallback = RequestCallback(this)

    /** The request being served, its [resolution], and whether the surface is ready for it. */
    class RequestCallback(@JvmField val owner: SurfaceViewPreview) {
        @JvmField var surfaceRequest: e0_2? = null
        @JvmField var releasePending = false
        @JvmField var listener: SurfaceListener? = null
        @JvmField var resolution: Size? = null
        @JvmField var surfaceReady = false

        /** Completes the request once the surface is ready for it; false while it can't yet. */
        fun tryToComplete(): Boolean {
            if (!surfaceReady || surfaceRequest == null || resolution == null) {
                return false
            }
            surfaceRequest = null
            return true
        }
    }
}
