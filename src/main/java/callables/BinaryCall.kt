package callables

/** Combines two values into one. */
fun interface BinaryCall {
    fun invoke(first: Any, second: Any): Any?
}
