package mediautil

/** A list of longs that grows as values are added. */
class GrowableLongArray(flags: Byte, initialCapacity: Int) {
    private var values = LongArray(initialCapacity)
    private var size = 0

    fun add(value: Long) {
        if (size == values.size) {
            values = values.copyOf(maxOf(values.size * 2, 32))
        }
        values[size++] = value
    }
}
