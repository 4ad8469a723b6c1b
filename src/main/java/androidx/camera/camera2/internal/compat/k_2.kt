package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraDevice

/** The camera device from API 28, which needs no handler. */
class k_2(device: CameraDevice, params: Any?) : j_2(device, params)
