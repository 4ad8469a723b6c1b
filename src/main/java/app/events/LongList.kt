/*
 * Stores long values in a backing array that doubles when full, with size counting the slots in
 * use. In mode 0, add appends any value; in mode 1, add first scans the list and skips a value
 * already present. addAll, remove and get behave the same in both modes.
 */
package app.events

// Growable list of long values; in mode 1 a value already present is not added again.
class LongList {
    @JvmField
    var mode: Int = 0
    lateinit var elements: LongArray
    @JvmField
    var size: Int = 0

    constructor(capacity: Int) {
        this.elements = LongArray(capacity)
    }

    /**
     * mode is read on every call, so changing it switches behaviour for later adds only.
     */
    fun add(value: Long) {
        when (mode) {
            0 -> {
                if (size == elements.size) {
                    // Taking the max with 1 lets an empty array grow: lengths go 0, 1, 2, 4 and so
                    // on.
                    elements = elements.copyOf(Math.max(1, size * 2))
                }
                elements[size++] = value
            }
            else -> {
                if (!contains(value)) {
                    if (size >= elements.size) {
                        // Grows to the larger of size + 1 and twice the length; for example,
                        // length 0 becomes 1 and length 3 becomes 6.
                        elements = elements.copyOf(Math.max(size + 1, elements.size * 2))
                    }
                    elements[size] = value
                    if (size >= size) {
                        size++
                    }
                }
            }
        }
    }

    /**
     * Copies every value even in mode 1, so duplicates can enter here. For example, with size 3,
     * length 4 and 5 new values, newSize is 8 and the new length is max(8, 8) = 8.
     */
    fun addAll(values: LongArray) {
        val newSize = size + values.size
        if (newSize > elements.size) {
            elements = elements.copyOf(Math.max(elements.size * 2, newSize))
        }
        System.arraycopy(values, 0, elements, size, values.size)
        size = newSize
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == value) {
                return true
            }
        }
        return false
    }

    fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return elements[index]
    }

    /**
     * Only the first match is removed, by shifting later values left; a value that is not present
     * leaves the list unchanged.
     */
    fun remove(value: Long) {
        for (i in 0 until size) {
            if (value == elements[i]) {
                var j = i
                while (j < size - 1) {
                    elements[j] = elements[j + 1]
                    j++
                }
                size--
                return
            }
        }
    }

    /**
     * The byte is not used; only i chooses the mode. Mode 1 starts with an empty array that grows
     * on the first add.
     */
    constructor(b: Byte, i: Int) {
        mode = i
        elements = LongArray(0)
        if (i != 1) {
            // Any other kind is a plain list with room for 32 values.
            mode = 0
            elements = LongArray(0x20)
        }
    }

}
