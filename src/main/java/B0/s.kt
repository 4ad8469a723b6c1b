package B0

/** Told of each emoji found in a text: [d] handles one, [f] gives the result built so far. */
interface s {
    fun d(text: CharSequence, start: Int, end: Int, rasterizer: D_2): Boolean

    fun f(): Any?
}
