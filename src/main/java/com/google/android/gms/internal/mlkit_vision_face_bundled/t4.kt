package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.compose.foundation.pager.s

/** Pager helpers: b tells whether a fling of [velocity] scrolls forward. */
object t4 {
    @JvmStatic
    fun b(state: s, velocity: Float): Boolean = velocity > 0f
}
