package androidx.media3.exoplayer

/** A message of [d] with payload [e] for target [a]; [b] marks it processed. */
abstract class V(
    @JvmField val a: Target,
    @JvmField val d: Int,
    @JvmField val e: Any?,
) {
    abstract fun b(processed: Boolean)

    /** Whether its sender has cancelled it; read under its monitor. */
    abstract fun c(): Boolean

    interface Target {
        fun d(messageType: Int, payload: Any?)
    }
}
