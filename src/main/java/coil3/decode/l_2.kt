package coil3.decode

import android.graphics.Paint

/** Drawing helpers for decoded images. */
object l_2 {
    /** Smooths bitmaps drawn with a transform. */
    @JvmField
    val a = Paint(Paint.FILTER_BITMAP_FLAG)
}
