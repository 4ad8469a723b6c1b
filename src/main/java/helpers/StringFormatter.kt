package helpers

/** The app's toString helper: appends a value and a suffix to a builder and returns the text. */
object StringFormatter {
    @JvmStatic
    fun appendWithSuffix(value: Long, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()
}
