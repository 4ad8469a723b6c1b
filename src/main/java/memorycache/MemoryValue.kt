package memorycache

import android.graphics.Bitmap

/** A cached bitmap with the extras stored beside it. */
class MemoryValue(val bitmap: Bitmap, val extras: Map<String, Any>)
