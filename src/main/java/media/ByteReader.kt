/*
 * Reads from a byte array up to a limit. reset sets the array and limit and rewinds to 0,
 * setPosition and skipBytes stay within 0 to limit, and readInt advances four bytes.
 */
package media

/** Reads big-endian values from a byte array up to a limit. */
class ByteReader {
    @JvmField
    var data: ByteArray = ByteArray(0)

    @JvmField
    var position: Int = 0

    private var limit: Int = 0

    fun reset(limit: Int, data: ByteArray) {
        this.data = data
        this.limit = limit
        position = 0
    }

    fun setPosition(position: Int) {
        Checks.checkArgument("Position out of range", position in 0..limit)
        this.position = position
    }

    fun bytesLeft(): Int = limit - position

    fun skipBytes(count: Int) {
        setPosition(position + count)
    }

    fun readInt(): Int {
        val d = data
        val p = position
        position += 4
        // Bytes 0x01 0x02 0x03 0x04 give 0x01020304. Masking with 0xff keeps negative bytes from
        // extending their sign.
        return (d[p].toInt() and 0xff shl 24) or (d[p + 1].toInt() and 0xff shl 16) or
            (d[p + 2].toInt() and 0xff shl 8) or (d[p + 3].toInt() and 0xff)
    }
}
