package androidx.camera.core

import android.util.Size
import androidx.concurrent.futures.h_2

/**
 * A request for a surface of resolution [b] to show a camera preview on; [j] completes when the
 * request is done with, and [d] tells the camera that no surface will be given.
 */
abstract class e0_2(@JvmField val b: Size, @JvmField val j: h_2<Void?>) {
    abstract fun d(): Boolean
}
