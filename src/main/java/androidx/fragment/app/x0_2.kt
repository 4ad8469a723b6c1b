package androidx.fragment.app

import android.view.View
import androidx.collection.ArrayMap

/** Tells the entering fragment's shared-element callback that its shared elements start or end. */
object x0_2 {
    @JvmStatic
    fun a(inFragment: Fragment?, outFragment: Fragment?, isPop: Boolean, sharedElements: Any?, isStart: Boolean) {
        // On a pop the fragment going out is the one whose enter callback is told.
        val callback = (if (isPop) outFragment else inFragment)?.getEnterTransitionCallback() ?: return
        val elements = sharedElements as ArrayMap<String, View>?
        val names = ArrayList<String>(elements?.keys ?: emptySet())
        val views = ArrayList<View>(elements?.values ?: emptyList())
        if (isStart) {
            callback.onSharedElementStart(names, views, null)
        } else {
            callback.onSharedElementEnd(names, views, null)
        }
    }
}
