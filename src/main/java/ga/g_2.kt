package ga

/** A consumer of loaded values. */
interface g_2<T> {
    fun accept(value: T)
}
