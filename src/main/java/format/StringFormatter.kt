package format

/** Joins a message prefix and a value into one string. */
object StringFormatter {
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value
}
