package androidx.camera.core

/** Takes the surface requests of a preview. */
interface L_2 {
    fun a(request: e0_2?)
}
