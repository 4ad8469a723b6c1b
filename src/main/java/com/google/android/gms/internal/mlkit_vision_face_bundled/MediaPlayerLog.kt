package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.util.Log

/** Debug log of the media players. */
object MediaPlayerLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("MediaPlayer", message)
    }
}
