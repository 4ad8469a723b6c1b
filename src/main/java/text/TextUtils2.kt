package text

object TextUtils2 {

    /**
     * Wraps s in double quotes and escapes backslash, quote, backspace, newline, carriage return
     * and tab. For example, a"b becomes "a\"b". Other control characters pass through as they are.
     */
    fun quote(s: String): String {
        val output = StringBuilder()
        val len = s.length
        output.append("\"")
        for (i in 0 until len) {
            val c = s[i]
            when (c) {
                '\\', '\"' -> { output.append('\\'); output.append(c) }
                '\b' -> output.append("\\b")
                '\n' -> output.append("\\n")
                '\r' -> output.append("\\r")
                '\t' -> output.append("\\t")
                else -> output.append(c)
            }
        }
        output.append('\"')
        return output.toString()
    }

    /**
     * Index n holds 10^n for n from 0 to 9. 10^9 is the largest power of ten that fits in an Int.
     */
    val POWERS_OF_TEN = intArrayOf(
        1,
        10,
        100,
        1000,
        10000,
        100000,
        1000000,
        10000000,
        100000000,
        1000000000
    )

    fun isDigit(c: Char) = c >= '0' && c <= '9'

    /**
     * For a value that starts with '+' or '-', shortens the part up to the next '-' to the sign
     * and its last ten characters when that part is at least 12 characters long only because
     * of zeros right after the sign.
     */
    fun normalizeNumber(countryCode: Int, rawNumber: String): String {
        if (rawNumber.length < countryCode + 12 || !"+-".contains(rawNumber[0])) {
            return rawNumber
        }

        val secondDash = rawNumber.indexOf('-', startIndex = 1)

        if (secondDash < 12) {
            return rawNumber
        }

        // number of zeros directly after the sign
        var firstDash = 0
        // Stops at the dash at secondDash at the latest, so the index stays in bounds.
        while (rawNumber[firstDash + 1] == '0') {
            firstDash += 1
        }

        // A part that is still 12 or more characters long without the zeros is kept unchanged.
        if ((secondDash - firstDash) >= 12) {
            return rawNumber
        }

        // With countryCode 1, "+00012345678-9" has secondDash 12 and three zeros, so it becomes
        // "+0012345678-9".
        val builder = rawNumber.substring(startIndex = 0, endIndex = 1)
        return builder + rawNumber.substring(startIndex = secondDash - 10)
    }
}
