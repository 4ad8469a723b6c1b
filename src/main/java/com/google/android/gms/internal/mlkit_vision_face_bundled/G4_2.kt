package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.util.LongSparseArray
import androidx.compose.ui.contentcapture.c_2

/** Passes translation responses on to the content capture of a composition. */
object G4_2 {
    @JvmStatic
    fun a(capture: c_2, responses: LongSparseArray<*>?) {
        capture.onVirtualViewTranslationResponses(responses)
    }
}
