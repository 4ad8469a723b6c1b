package com.google.android.gms.internal.mlkit_vision_face_bundled

object o6_2 {
    /** Runs block with both values when neither is null; otherwise does nothing. */
    @JvmStatic
    fun <A : Any, B : Any> a(first: A?, second: B?, block: (A, B) -> Unit) {
        if (first != null && second != null) block(first, second)
    }
}
