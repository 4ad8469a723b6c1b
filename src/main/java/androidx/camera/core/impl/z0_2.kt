package androidx.camera.core.impl

/** Builds a use case's options: [f] gives the options being set, [i] the built options. */
interface z0_2 {
    fun f(): X_2

    fun i(): A0_2
}
