package androidx.camera.core

import androidx.camera.core.impl.X_2

/** Gives the camera config it builds. */
interface v_2 {
    fun f(): X_2
}
