package androidx.camera.core.impl

/** A capture session callback, run by [a]. */
fun interface J_2 {
    fun a()
}
