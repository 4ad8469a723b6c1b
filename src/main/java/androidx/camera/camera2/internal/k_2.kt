package androidx.camera.camera2.internal

/** The camera control the torch and session helpers register their capture-result listeners with. */
class k_2 {
    @JvmField
    val a = LinkedHashSet<Any?>()

    fun j(listener: Any?) {
        a.add(listener)
    }
}
