/*
 * Iterates a char progression by code, stepping from first until it returns the last code.
 */
package ranges

internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {

    private val finalElement = last.code
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // On the last code, hasNext is cleared instead of stepping, so a further call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()

    }
}
