package F7

/** A task waiting for an outside event; [a] is told when the event happened. */
class h_2(@JvmField val a: Completion) {
    /** [r] marks the event as happened. */
    fun interface Completion {
        fun r()
    }
}
