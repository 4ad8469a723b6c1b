package bytes

/** Reads big-endian values from [data], starting at the current position. */
class ByteArrayReader(size: Int) {
    @JvmField val data = ByteArray(size)
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun next(): Int = data[position++].toInt() and 0xFF

    fun readUnsignedInt24(): Int = (next() shl 16) or (next() shl 8) or next()

    /** Four bytes of seven bits each, as ID3 stores its sizes. */
    fun readSynchSafeInt(): Int = (next() shl 21) or (next() shl 14) or (next() shl 7) or next()
}
