package coil.util

import android.graphics.Bitmap

/** Bitmap helpers. */
object e_2 {
    /** The bytes [bitmap] holds; a recycled one counts its rows instead. */
    @JvmStatic
    fun d(bitmap: Bitmap): Int =
        if (!bitmap.isRecycled) {
            try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                bitmap.height * bitmap.rowBytes
            }
        } else {
            bitmap.height * bitmap.rowBytes
        }
}
