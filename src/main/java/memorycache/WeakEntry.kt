package memorycache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** A weakly held cached bitmap with its extras. */
class WeakEntry(val bitmapRef: WeakReference<Bitmap>, val extras: Map<String, Any>)
