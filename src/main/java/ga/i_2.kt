package ga

/** Maps one value to another. */
interface i_2<T, R> {
    fun apply(value: T): R
}
