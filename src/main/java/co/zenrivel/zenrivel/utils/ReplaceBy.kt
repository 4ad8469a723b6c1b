package co.zenrivel.zenrivel.utils

/** Puts [item] in place of the first element matching [previous]; with no match, runs [ifAbsent] on the list. */
inline fun <T> MutableList<T>.replaceBy(item: T, previous: (T) -> Boolean, ifAbsent: MutableList<T>.() -> Unit) {
    val index = indexOfFirst(previous)
    if (index >= 0) this[index] = item else ifAbsent()
}
