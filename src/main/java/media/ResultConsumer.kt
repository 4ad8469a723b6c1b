package media

/** Receives each result a parser emits. */
fun interface ResultConsumer {
    fun accept(result: Any?)
}
