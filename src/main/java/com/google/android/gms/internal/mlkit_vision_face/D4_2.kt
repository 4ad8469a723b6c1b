package com.google.android.gms.internal.mlkit_vision_face

import wrappers.ResultWrapper

/** Builds the detector's logging event. */
interface D4_2 {
    fun zza(): ResultWrapper
}
