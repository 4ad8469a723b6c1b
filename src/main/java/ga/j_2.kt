package ga

/** Tells whether a value passes. */
interface j_2<T> {
    fun test(value: T): Boolean
}
