package B4

import android.graphics.Bitmap
import w4.a_2

/** The cache of images held only weakly, with the byte size of each. */
interface i_2 {
    fun d(key: a_2, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
