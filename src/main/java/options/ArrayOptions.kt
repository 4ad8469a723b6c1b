package options

/** Items kept by position: [size] of them, each read with [getItem]. */
interface ArrayOptions {
    val size: Int
        get() = 0

    fun getItem(index: Int): Item = throw IndexOutOfBoundsException("Index $index, size $size")

    /** One item and its [content]. */
    class Item(@JvmField val content: Any?)
}
