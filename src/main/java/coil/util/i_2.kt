package coil.util

import android.graphics.Bitmap

/** Bitmap helpers; [a] lists the configs a transformation may produce. */
object i_2 {
    @JvmField
    val a = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}
