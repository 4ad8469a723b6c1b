package functions

/** Combines three values into one. */
fun interface TriFunction {
    fun invoke(first: Any, second: Any, third: Any): Any?
}
