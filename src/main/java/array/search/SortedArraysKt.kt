/*
 * Binary search over the first toIndex elements of sorted Int and Long arrays, plus shared empty
 * arrays and throw helpers whose Nothing type lets callers use them as expressions.
 */
package array.search

@PublishedApi
internal val emptyIntArray: IntArray = IntArray(0)
@PublishedApi
internal val emptyLongArray: LongArray = LongArray(0)
@PublishedApi
internal val emptyObjectArray: Array<Any?> = arrayOfNulls(0)
fun binarySearchInt(array: IntArray, toIndex: Int, value: Int): Int {
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        // Infix ushr binds looser than +, so this is (high + low) ushr 1; the unsigned shift keeps
        // the midpoint right even if the sum overflows Int.
        val mid = high + low ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // Not found returns the negative insertion point: searching 5 in [1, 3, 7] moves low to 2,
    // then high to 1, giving -3.
    return -(low + 1)
}
fun binarySearchLong(array: LongArray, toIndex: Int, value: Long): Int {
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        val mid = high + low ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}
internal fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
internal fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
internal fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
