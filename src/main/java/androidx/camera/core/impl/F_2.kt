package androidx.camera.core.impl

/** A camera config that is built on demand: [f] runs an action with it, [apply] writes its options. */
interface F_2 {
    fun f(action: Runnable)

    fun apply(config: Y_2)
}
