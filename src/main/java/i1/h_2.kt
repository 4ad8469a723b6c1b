package i1

/**
 * A timestamp search result: [a] its type (0 found, -1 overestimated, -2 underestimated, -3 none),
 * [b] the timestamp and [c] the byte position to update the search with.
 */
class h_2(@JvmField val a: Int, @JvmField val b: Long, @JvmField val c: Long) {
    companion object {
        /** No timestamp in the range that was searched. */
        @JvmField
        val d = h_2(-3, -9223372036854775807L, -1L)
    }
}
