package androidx.lifecycle

/** Runnables posted to the main thread; [kind] selects the action. Kind 27 runs the target function. */
class X_2(val target: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            27 -> (target as () -> Any?).invoke()
            else -> throw IllegalStateException("X_2 has no action of kind $kind")
        }
    }
}
