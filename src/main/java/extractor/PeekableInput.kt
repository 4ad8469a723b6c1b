package extractor

/** An input that can be read ahead of its read position without consuming it. */
interface PeekableInput {
    /** How far ahead of the read position the next peek starts. */
    var peekPosition: Long

    /** Peeks [length] bytes into [target]; false when the input ends first and [allowEndOfInput]. */
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}
