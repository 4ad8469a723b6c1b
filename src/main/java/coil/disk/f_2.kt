package coil.disk

/** The disk cache's entries by key. */
class f_2 {
    @JvmField val entries = HashMap<String, c_2>()

    /** A read of the entry under [key], or null when none is committed. */
    fun g(key: String): d_2? = entries[key]?.takeIf { it.readable }?.let { d_2(it) }
}
