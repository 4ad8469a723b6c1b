package text

/**
 * A growing character buffer: [chars] holds what was written up to [position]. [ensureCapacity]
 * makes room for [count] more characters from [at].
 */
class CharSink(initialCapacity: Int = 128) {
    @JvmField var chars: CharArray = CharArray(initialCapacity)
    @JvmField var position: Int = 0

    fun ensureCapacity(at: Int, count: Int): Int {
        val required = at + count
        if (chars.size <= required) {
            chars = chars.copyOf(maxOf(required, chars.size * 2))
        }
        return required
    }

    fun append(value: String) {
        ensureCapacity(position, value.length)
        value.toCharArray(chars, position, 0, value.length)
        position += value.length
    }

    override fun toString(): String = String(chars, 0, position)
}
