package bo.app

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Window helpers of the video chat screen. */
object WindowCutout {
    /** Lets the window draw into the display cutout on the short edges, as a full-screen call does. */
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun drawIntoShortEdges(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
