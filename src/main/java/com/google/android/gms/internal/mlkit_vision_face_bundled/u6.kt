package com.google.android.gms.internal.mlkit_vision_face_bundled

/** Checks that a handler was given its argument (a URL or tag). */
object u6 {
    @JvmStatic
    fun a(value: Any?) {
        requireNotNull(value)
    }
}
