package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession

/** Hands capture session events on to the wrapped state callback. */
class e_2(@JvmField val a: CameraCaptureSession.StateCallback)
