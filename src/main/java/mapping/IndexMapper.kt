package mapping

/** Maps an index to the value kept at it. */
class IndexMapper(private val values: List<Any?>) {
    fun map(index: Int): Any? = values[index]
}
