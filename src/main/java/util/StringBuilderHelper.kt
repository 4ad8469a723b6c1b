package util

/** The app's toString helper: appends the last value and the closing suffix. */
object StringBuilderHelper {
    @JvmStatic
    fun appendWithSuffix(sb: StringBuilder, value: Boolean, suffix: String): String =
        sb.append(value).append(suffix).toString()
}
