package inject

/** Supplies a value when asked. */
interface ValueProvider<T> {
    fun get(): T
}
