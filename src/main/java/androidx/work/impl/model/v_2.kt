package androidx.work.impl.model

import android.view.View
import viewbinding.ViewBinding

/**
 * Holds a root ([c]) and two parts ([d], [e]) for the role that [kind] names. As a view binding
 * (kinds 9, 12 to 16) the root is the layout and the parts are its views.
 */
class v_2(
    @JvmField val c: Any?,
    @JvmField val kind: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : ViewBinding {
    override fun getRoot(): View = c as View
}
