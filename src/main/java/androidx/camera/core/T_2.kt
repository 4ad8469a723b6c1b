package androidx.camera.core

import android.util.Size
import imaging.CaptureImageInfo

/** A camera image [image] shown with its own [size] and capture [info]. */
class T_2(
    @JvmField val image: E_2,
    @JvmField val size: Size,
    @JvmField val info: CaptureImageInfo,
) : E_2 {
    override val width: Int get() = size.width

    override val height: Int get() = size.height

    override fun p0(): CaptureImageInfo = info
}
