/*
 * Orders Comparable values naturally when direction is 0 and in reverse for every other value.
 * ASCENDING and DESCENDING are shared instances, and reversed returns the other one.
 */
package ordering

import java.util.Comparator

class ComparatorOrder(val direction: Int) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (direction) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }


    companion object {
        @JvmField
        val ASCENDING = ComparatorOrder(0)

        @JvmField
        val DESCENDING = ComparatorOrder(1)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (direction) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

}
