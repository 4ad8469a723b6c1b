package coil3.decode

/** How an image is stored relative to upright: mirrored ([a]) and turned by [b] degrees. */
class j_2(@JvmField val a: Boolean, @JvmField val b: Int) {
    companion object {
        /** Upright, neither mirrored nor turned. */
        @JvmField
        val c = j_2(false, 0)
    }
}
