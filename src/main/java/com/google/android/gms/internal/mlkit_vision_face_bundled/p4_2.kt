package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.camera.core.impl.utils.executor.c_2

object p4_2 {
    private val direct = c_2()

    /** The shared executor that runs tasks on the calling thread. */
    @JvmStatic
    fun a(): c_2 = direct
}
