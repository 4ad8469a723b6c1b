package androidx.compose.ui.node

/** A layout node: sorted by its z-index ([I].p.F), then by its place order v(). */
abstract class C_2(@JvmField val I: Delegate) {
    abstract fun v(): Int

    /** The node's layout delegate and the measure pass in [p]. */
    class Delegate(@JvmField val p: Measure)

    /** A measure pass; [F] is the z-index it placed the node with. */
    class Measure(@JvmField var F: Float)
}
