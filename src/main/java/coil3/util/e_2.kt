package coil3.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Small Coil helpers: [e] loads a drawable resource, [f] makes a read-only copy of a list. */
object e_2 {
    @JvmStatic
    fun e(context: Context, resId: Int): Drawable =
        checkNotNull(ContextCompat.getDrawable(context, resId)) { "Invalid resource ID: $resId" }

    @JvmStatic
    fun <T> f(list: List<T>): List<T> = list.toList()
}
