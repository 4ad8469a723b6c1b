package callables

/** Makes a value on demand. */
fun interface ValueFactory {
    fun invoke(): Any?
}
