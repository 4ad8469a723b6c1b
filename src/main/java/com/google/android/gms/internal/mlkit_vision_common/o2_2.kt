package com.google.android.gms.internal.mlkit_vision_common

import kotlinx.coroutines.CoroutineScope

/** Coroutine and display helpers of the view models. */
object o2_2 {
    /** The scope that a view model's work is launched in. */
    @JvmStatic
    fun a(scope: CoroutineScope): CoroutineScope = scope
}
