package strings

/** toString helper: appends a value and a suffix to a builder and returns the text. */
object StringBuilderHelper {
    @JvmStatic
    fun appendValueWithSuffix(builder: StringBuilder, suffix: String, value: Any?): String = builder.append(value).append(suffix).toString()
}
