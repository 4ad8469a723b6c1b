package androidx.camera.camera2.internal

/** A capture session: [q] is its callback list, read under the lock [p] while [l] says it is open. */
open class i0_2 {
    @JvmField
    val p = Any()

    @JvmField
    var q: List<Any>? = null

    @JvmField
    var open: Boolean = false

    fun l(): Boolean = open
}
