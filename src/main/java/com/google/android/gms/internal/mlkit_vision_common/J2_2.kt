package com.google.android.gms.internal.mlkit_vision_common

import android.view.View

/** Child-view lookup for the hand-made bindings: [a] finds a child of an inflated layout by id. */
object J2_2 {
    @JvmStatic
    fun a(id: Int, view: View): View? = ViewLookup.findChildViewById(id, view)
}
