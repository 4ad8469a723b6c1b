package com.google.android.gms.internal.mlkit_vision_common

/** Argument checks. */
object g2_2 {
    /** Throws IllegalArgumentException for a negative [value]. */
    @JvmStatic
    fun a(value: Int) {
        require(value >= 0) { "negative value: $value" }
    }
}
