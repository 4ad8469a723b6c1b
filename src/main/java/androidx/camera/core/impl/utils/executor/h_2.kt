package androidx.camera.core.impl.utils.executor

/** Hands a values builder on as its read view. */
object h_2 {
    @JvmStatic
    fun a(builder: Any?): Any? = builder
}
