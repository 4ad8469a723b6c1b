package coil

/**
 * An image loader as the memory-cache helpers read it: [c] gives its memory store, [g] its
 * components.
 */
class h_2(@JvmField val c: Lazy<Any?>, @JvmField val g: Components) {

    /** The loader's components; [c] lists the keyers as (keyer, data class) pairs. */
    class Components(@JvmField val c: List<Any?>)
}
