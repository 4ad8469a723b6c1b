package strings

/** toString helpers: each appends a value and a suffix to a builder and returns the text. */
object StringFormatter {
    @JvmStatic
    fun formatInt(builder: StringBuilder, suffix: String, value: Int): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun formatObject(suffix: String, builder: StringBuilder, value: Any?): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishWithBoolean(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishWithInt(builder: StringBuilder, suffix: String, value: Int): String = builder.append(value).append(suffix).toString()

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value
}
