package w4

import android.graphics.Bitmap

/** An image kept in memory with its extras. */
class b_2(val bitmap: Bitmap, val extras: Map<String, Any>)
