package androidx.camera.camera2.internal.compat

/** A camera's characteristics, as the camera helpers read them. */
typealias h_2 = CameraCharacteristicsCompat
