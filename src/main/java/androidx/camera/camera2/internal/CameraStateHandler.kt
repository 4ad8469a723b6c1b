package androidx.camera.camera2.internal

/** Follows a camera's state for its [owner]. */
class CameraStateHandler(@JvmField val owner: Any?)
