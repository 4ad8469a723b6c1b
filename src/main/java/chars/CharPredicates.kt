package chars

/** Character tests used by the value mappers. */
object CharPredicates {
    @JvmStatic
    fun isWhitespace(c: Char): Boolean = c.isWhitespace()

    @JvmStatic
    fun isLetterOrDigit(c: Char): Boolean = c.isLetterOrDigit()
}
