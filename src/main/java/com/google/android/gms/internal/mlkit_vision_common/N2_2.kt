package com.google.android.gms.internal.mlkit_vision_common

/** List helpers. */
object N2_2 {
    /** A list holding just [element]. */
    @JvmStatic
    fun <T> d(element: T): List<T> = listOf(element)
}
