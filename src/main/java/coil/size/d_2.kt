package coil.size

/** A target size of width [a] and height [b]; [c] stands for the original size. */
class d_2(@JvmField val a: Any, @JvmField val b: Any) {
    override fun toString() = "Size(width=$a, height=$b)"

    companion object {
        @JvmField
        val c = d_2(Int.MAX_VALUE, Int.MAX_VALUE)
    }
}
