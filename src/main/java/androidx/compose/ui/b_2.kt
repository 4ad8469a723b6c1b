package androidx.compose.ui

/** Runs a callback as a Runnable; kind 16 calls the no-argument function in [target]. */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as () -> Unit).invoke()
    }
}
