package androidx.camera.core.impl

/** Told by an image reader [T_2] when it has a new image. */
interface S_2 {
    fun a(reader: T_2)
}
