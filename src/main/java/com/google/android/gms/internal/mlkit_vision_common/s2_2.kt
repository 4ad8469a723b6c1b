package com.google.android.gms.internal.mlkit_vision_common

/** Wraps an initializer in a Lazy, run once on first use. */
object s2_2 {
    @JvmStatic
    fun <T> a(initializer: () -> T): Lazy<T> = lazy(initializer)
}
