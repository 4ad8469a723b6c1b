package w4

import android.graphics.Bitmap

/** The in-memory image cache: [d] stores, [c] looks up, [q] trims to a memory level. */
interface g_2 {
    fun d(a: a_2, b: Bitmap, c: Map<String, Any>)

    fun c(a: a_2): b_2?

    fun q(i: Int)
}
