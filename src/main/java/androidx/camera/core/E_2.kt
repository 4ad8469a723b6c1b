package androidx.camera.core

import imaging.CaptureImageInfo

/** One camera image: its size and, through [p0], when it was taken. */
interface E_2 {
    val width: Int

    val height: Int

    fun p0(): CaptureImageInfo
}
