package util

/** Binary searches over sorted arrays. */
object ArraySearch {
    /**
     * The index of the first element greater than [value], or of the first one equal to it when
     * [inclusive]; the array's size when there is none.
     */
    @JvmStatic
    fun ceilingIndex(array: LongArray, value: Long, inclusive: Boolean): Int {
        var index = array.binarySearch(value)
        if (index < 0) return index.inv()
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) index--
        } else {
            while (index < array.size && array[index] == value) index++
        }
        return index
    }
}
