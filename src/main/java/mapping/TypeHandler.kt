package mapping

/** Handles values of one registered class. */
fun interface TypeHandler {
    fun handle(value: Any?): Any?
}
