/*
 * A closed char range whose bounds come from CharProgression's first and last.
 */
package ranges

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, in line with hashCode giving -1 for each of them.
     */
    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    companion object {

        /**
         * First code 1 exceeds last code 0, so this range is empty.
         */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
