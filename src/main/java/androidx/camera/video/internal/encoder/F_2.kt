package androidx.camera.video.internal.encoder

/** Kind 2: turns the combined results of the tracked requests into no value once all are done. */
class F_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = null
}
