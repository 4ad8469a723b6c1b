package Q0

/**
 * Bytes read front to back: [a] the data, [b] the position, [c] the limit. [a] (no arguments) is
 * the number of bytes left.
 */
class r_2 {
    @JvmField
    var a: ByteArray = y_2.f

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Int = 0

    fun a(): Int = c - b

    /** Resets to [limit] bytes, growing the data if it is too small. */
    fun C(limit: Int) {
        if (a.size < limit) {
            a = ByteArray(limit)
        }
        D(limit, a)
    }

    /** Reads [data] up to [limit] from the start. */
    fun D(limit: Int, data: ByteArray) {
        a = data
        c = limit
        b = 0
    }

    fun F(position: Int) {
        b = position
    }

    fun G(count: Int) {
        b += count
    }

    fun t(): Int = a[b++].toInt() and 0xFF

    fun z(): Int = (t() shl 8) or t()
}
