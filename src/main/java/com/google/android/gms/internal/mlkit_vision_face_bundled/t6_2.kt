package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.view.View
import android.view.ViewGroup

/** Moves a call's video view into the container that shows it. */
object t6_2 {
    /** Takes [view] out of the container it is in, if any, and adds it to [container], with [params] when given. */
    @JvmStatic
    fun a(view: View, container: ViewGroup, params: ViewGroup.LayoutParams?) {
        if (view.parent === container) return
        (view.parent as? ViewGroup)?.removeView(view)
        if (params != null) container.addView(view, params) else container.addView(view)
    }
}
