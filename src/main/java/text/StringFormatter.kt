/*
 * String helpers: each method except concat appends a value and then the suffix to the caller's
 * builder, which keeps what it already held, and returns the builder's full text.
 */
package text

/** The app's toString helpers: each appends a value and a suffix to a builder and returns the text. */
object StringFormatter {
    /**
     * The prefix goes before the value despite the argument order, so concat(5, "id=") gives
     * "id=5" and a null value gives "id=null".
     */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun appendAndBuild(value: Long, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun build(value: Long, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendLong(value: Long, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendInt(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendIntAndSuffix(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendBooleanAndSuffix(sb: StringBuilder, value: Boolean, suffix: String): String = sb.append(value).append(suffix).toString()
}
