package T4

import android.graphics.Path
import com.airbnb.lottie.utils.Utils

/** Path helpers of the animations. */
object j_2 {
    /** Cuts [path] to the part from [start] to [end] (0..1), shifted by [offset] (0..1). */
    @JvmStatic
    fun a(path: Path, start: Float, end: Float, offset: Float) = Utils.applyTrimPathIfNeeded(path, start, end, offset)
}
