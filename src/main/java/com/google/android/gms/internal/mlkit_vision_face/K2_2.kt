package com.google.android.gms.internal.mlkit_vision_face

/** Clamps a value into a range. */
object K2_2 {
    @JvmStatic
    fun c(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun e(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
}
