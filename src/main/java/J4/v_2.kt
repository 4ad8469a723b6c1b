package J4

/**
 * A trim applied to a path: unless hidden ([a]), the path is cut to the part from [d] to [e]
 * percent, shifted by [f] degrees.
 */
class v_2(@JvmField val a: Boolean, @JvmField val d: Value, @JvmField val e: Value, @JvmField val f: Value) {
    /** A value that may change over the animation; [m] gives the current one. */
    fun interface Value {
        fun m(): Float
    }
}
