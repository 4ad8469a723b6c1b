package Ob

/** The diagnostic context of the current thread: set with [k], read with [r], dropped with [clear]. */
interface b_2 {
    fun clear()

    fun r(): Map<String, String>?

    fun k(contextMap: Map<String, String>)
}
