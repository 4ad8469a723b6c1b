package com.google.android.gms.internal.mlkit_vision_common

import android.view.View

/** Typed form of [ViewLookup.findChildViewById] for the hand-made bindings. */
object ViewFinder {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View): T? = ViewLookup.findChildViewById(id, view) as T?
}
