package com.google.android.gms.internal.mlkit_vision_common

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view of an inflated layout by id among the root's children (the root itself is not a
 * match), as the hand-made bindings need.
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? {
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            val found = view.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, view: View): View? = findChildViewById(id, view)
}
