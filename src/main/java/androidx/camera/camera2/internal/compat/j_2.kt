package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraDevice

/** A camera device with what its calls need besides it (the handler [l_2] below API 28). */
open class j_2(@JvmField val a: CameraDevice, @JvmField val b: Any?)
