/*
 * Adapts a two-argument lambda into a java.util.Comparator by delegating each compare call.
 */
package co.zenrivel.zenrivel.utils

import java.util.Comparator

class ComparatorAdapter<T>(
    private val comparison: (T, T) -> Int
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return comparison(o1, o2)
    }
}
