package androidx.room

/** Told by [a] when a task it tracks has finished. */
fun interface N_2 {
    fun a()
}
