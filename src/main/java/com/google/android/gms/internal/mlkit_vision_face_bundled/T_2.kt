package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.util.Log

/** Debug log of the media players. */
object T_2 {
    @JvmStatic
    fun a(message: String) {
        Log.d("MediaPlayer", message)
    }
}
